package com.brabetor.ltq.activity;

import androidx.fragment.app.FragmentManager;

import com.brabetor.ltq.dialogs.BaseDialogFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Posted to the UI thread by HomeLoadingConsumer when loading starts. It sets the message before
 * calling show, so the shared dialog opens with the right text.
 */
final class HomeLoadDataRunnable implements Runnable {
    final HomeLoadingConsumer owner;

    HomeLoadDataRunnable(HomeLoadingConsumer this_) {
        this.owner = this_;
    }

    @Override // java.lang.Runnable
    public final void run() {
        HomeActivity.getProgressDialog(this.owner.activity).setMessage("Loading Data...");
        BaseDialogFragment progressDialog2 = HomeActivity.getProgressDialog(this.owner.activity);
        FragmentManager supportFragmentManager = this.owner.activity.getSupportFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull((Object) supportFragmentManager, "supportFragmentManager");
        progressDialog2.show(supportFragmentManager, (String) null);
    }
}
