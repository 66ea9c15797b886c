/*
 * Reacts to an RxJava subscription by posting HomeTvGuideRunnable to the UI thread, which shows
 * the TV guide dialog; the Disposable itself is not used.
 */
package com.brabetor.ltq.activity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class HomeTvGuideConsumer<T> implements Consumer<Disposable> {
    final HomeActivity activity;

    HomeTvGuideConsumer(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void accept(Disposable disposable) {
        this.activity.runOnUiThread(new HomeTvGuideRunnable(this));
    }
}
