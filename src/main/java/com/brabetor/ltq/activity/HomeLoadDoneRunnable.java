/*
 * Dismisses the home activity's shared progress dialog on the UI thread; HomeLoadTask posts it
 * first when it runs.
 */
package com.brabetor.ltq.activity;

final class HomeLoadDoneRunnable implements Runnable {
    final HomeLoadTask owner;

    HomeLoadDoneRunnable(HomeLoadTask owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        HomeActivity.getProgressDialog(this.owner.activity).dismiss();
    }
}
