/*
 * Receives an error from an RxJava chain and, without looking at the throwable, hands the handling
 * to HomeLoadErrorRunnable on the UI thread.
 */
package com.brabetor.ltq.activity;

import io.reactivex.functions.Consumer;

final class HomeLoadErrorConsumer<T> implements Consumer<Throwable> {
    final HomeActivity activity;

    HomeLoadErrorConsumer(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void accept(Throwable th) {
        this.activity.runOnUiThread(new HomeLoadErrorRunnable(this));
    }
}
