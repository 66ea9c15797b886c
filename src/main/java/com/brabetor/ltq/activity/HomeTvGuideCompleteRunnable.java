/*
 * Runs on the UI thread for HomeTvGuideCompleteAction. It hides, rather than dismisses,
 * HomeActivity's shared progress dialog.
 */
package com.brabetor.ltq.activity;

final class HomeTvGuideCompleteRunnable implements Runnable {
    final HomeTvGuideCompleteAction owner;

    HomeTvGuideCompleteRunnable(HomeTvGuideCompleteAction owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        HomeActivity.getProgressDialog(owner.activity).hide();
    }
}
