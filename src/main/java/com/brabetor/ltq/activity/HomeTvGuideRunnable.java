/*
 * Shows the home activity's shared progress dialog on the UI thread in indeterminate mode with a
 * TV guide message; HomeTvGuideConsumer posts it.
 */
package com.brabetor.ltq.activity;

import androidx.fragment.app.FragmentManager;

import com.brabetor.ltq.dialogs.BaseDialogFragment;

final class HomeTvGuideRunnable implements Runnable {
    final HomeTvGuideConsumer owner;

    HomeTvGuideRunnable(HomeTvGuideConsumer owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Both settings are applied before show, so the dialog opens already configured; it is the
        // same dialog instance the data load uses.
        HomeActivity.getProgressDialog(this.owner.activity).setIndeterminate(true);
        HomeActivity.getProgressDialog(this.owner.activity).setMessage("Updating TV Guide");
        BaseDialogFragment progressDialog = HomeActivity.getProgressDialog(this.owner.activity);
        FragmentManager supportFragmentManager = this.owner.activity.getSupportFragmentManager();
        progressDialog.show(supportFragmentManager, null);
    }
}
