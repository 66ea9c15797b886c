package com.brabetor.ltq.activity;

/**
 * Posted by HomeErrorConsumer after a load error to dismiss the shared progress dialog.
 */
final class HomeRetryRunnable2 implements Runnable {
    final HomeErrorConsumer owner;

    HomeRetryRunnable2(HomeErrorConsumer this_) {
        this.owner = this_;
    }

    @Override // java.lang.Runnable
    public final void run() {
        HomeActivity.getProgressDialog(this.owner.activity).dismiss();
    }
}
