/*
 * Shows the home activity's shared progress dialog with a loading message on the UI thread;
 * HomeLoadingConsumer posts it, and HomeLoadDoneRunnable later dismisses the same dialog.
 */
package com.brabetor.ltq.activity;

import androidx.fragment.app.FragmentManager;

import com.brabetor.ltq.dialogs.BaseDialogFragment;

final class HomeLoadDataRunnable implements Runnable {
    final HomeLoadingConsumer owner;

    HomeLoadDataRunnable(HomeLoadingConsumer owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The message is set before show so the dialog opens with it already in place.
        HomeActivity.getProgressDialog(this.owner.activity).setMessage("Loading Data...");
        BaseDialogFragment progressDialog = HomeActivity.getProgressDialog(this.owner.activity);
        FragmentManager supportFragmentManager = this.owner.activity.getSupportFragmentManager();
        progressDialog.show(supportFragmentManager, null);
    }
}
