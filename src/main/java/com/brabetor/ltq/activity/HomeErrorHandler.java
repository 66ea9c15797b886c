package com.brabetor.ltq.activity;

import io.reactivex.functions.Consumer;

final class HomeErrorHandler<T> implements Consumer<Throwable> {
    final HomeActivity activity;

    HomeErrorHandler(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Throwable t) {
        activity.runOnUiThread(new HomeRetryRunnable(this));
    }
}
