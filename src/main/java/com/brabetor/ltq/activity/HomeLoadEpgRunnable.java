/*
 * Calls loadEpg(false) on the home activity from the UI thread; HomeLoadTask posts it after
 * recording the cache time.
 */
package com.brabetor.ltq.activity;

final class HomeLoadEpgRunnable implements Runnable {
    final HomeLoadTask owner;

    HomeLoadEpgRunnable(HomeLoadTask owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.owner.activity.loadEpg(false);
    }
}
