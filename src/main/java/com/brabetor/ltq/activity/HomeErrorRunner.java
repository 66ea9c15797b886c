package com.brabetor.ltq.activity;

import io.reactivex.functions.Action;

final class HomeErrorRunner implements Action {
    final HomeActivity activity;

    HomeErrorRunner(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.runOnUiThread(new HomeRetryRunnableAlt(this));
    }
}
