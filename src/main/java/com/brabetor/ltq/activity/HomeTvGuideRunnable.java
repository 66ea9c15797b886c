package com.brabetor.ltq.activity;

import androidx.fragment.app.FragmentManager;

import com.brabetor.ltq.dialogs.BaseDialogFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows the shared progress dialog for the TV guide update. Indeterminate mode and the message are
 * set before show and replace any earlier loading text.
 */
final class HomeTvGuideRunnable implements Runnable {
    final HomeTvGuideConsumer owner;

    HomeTvGuideRunnable(HomeTvGuideConsumer this_) {
        this.owner = this_;
    }

    @Override // java.lang.Runnable
    public final void run() {
        HomeActivity.getProgressDialog(this.owner.activity).setIndeterminate(true);
        HomeActivity.getProgressDialog(this.owner.activity).setMessage("Updating TV Guide");
        BaseDialogFragment progressDialog2 = HomeActivity.getProgressDialog(this.owner.activity);
        FragmentManager supportFragmentManager = this.owner.activity.getSupportFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull((Object) supportFragmentManager, "supportFragmentManager");
        progressDialog2.show(supportFragmentManager, (String) null);
    }
}
