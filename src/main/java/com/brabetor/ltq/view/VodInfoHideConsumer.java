package com.brabetor.ltq.view;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Runs when the info timer emits: hides the info text and disposes the timer.
 */
final class VodInfoHideConsumer<T> implements Consumer<Long> {
    final VodMediaController owner;

    VodInfoHideConsumer(VodMediaController owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Long tick) {
        this.owner.hideInfo();
        Disposable disposable = this.owner.getDisposable();
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
