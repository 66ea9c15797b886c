package com.brabetor.ltq.activity;

/**
 * Posted by HomeLoadTask on completion to dismiss the shared progress dialog.
 */
final class HomeRefreshRunnable implements Runnable {
    final HomeLoadTask owner;

    HomeRefreshRunnable(HomeLoadTask this_) {
        this.owner = this_;
    }

    @Override // java.lang.Runnable
    public final void run() {
        HomeActivity.getProgressDialog(this.owner.activity).dismiss();
    }
}
