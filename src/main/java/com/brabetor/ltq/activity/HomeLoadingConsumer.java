/*
 * Reacts to an RxJava subscription by posting HomeLoadDataRunnable to the UI thread, which shows
 * the loading dialog; the Disposable itself is not used.
 */
package com.brabetor.ltq.activity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class HomeLoadingConsumer<T> implements Consumer<Disposable> {
    final HomeActivity activity;

    HomeLoadingConsumer(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void accept(Disposable disposable) {
        this.activity.runOnUiThread(new HomeLoadDataRunnable(this));
    }
}
