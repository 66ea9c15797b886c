/*
 * RxJava action for the end of the home data load: it posts the dialog dismissal, stores the
 * current time as the last cache update, then posts the EPG load.
 */
package com.brabetor.ltq.activity;

import com.brabetor.core.data.Prefs;

import io.reactivex.functions.Action;

final class HomeLoadTask implements Action {
    final HomeActivity activity;

    HomeLoadTask(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override // io.reactivex.functions.Action
    public final void run() {
        this.activity.runOnUiThread(new HomeLoadDoneRunnable(this));
        Prefs.INSTANCE.setLastCacheUpdate(System.currentTimeMillis());
        // Both runnables go through runOnUiThread in this order, so the dialog is dismissed before
        // loadEpg runs.
        this.activity.runOnUiThread(new HomeLoadEpgRunnable(this));
    }
}
