package com.brabetor.ltq.activity;

/**
 * Posted by HomeLoadErrorConsumer after a load error to dismiss the shared progress dialog.
 */
final class HomeLoadErrorRunnable implements Runnable {
    final HomeLoadErrorConsumer owner;

    HomeLoadErrorRunnable(HomeLoadErrorConsumer owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        HomeActivity.getProgressDialog(this.owner.activity).dismiss();
    }
}
