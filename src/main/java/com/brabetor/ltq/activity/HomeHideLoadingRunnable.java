package com.brabetor.ltq.activity;

/**
 * Posted by HomeLoadTask after the update time is saved. It starts loadEpg with false.
 */
final class HomeHideLoadingRunnable implements Runnable {
    final HomeLoadTask owner;

    HomeHideLoadingRunnable(HomeLoadTask this_) {
        this.owner = this_;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.owner.activity.loadEpg(false);
    }
}
