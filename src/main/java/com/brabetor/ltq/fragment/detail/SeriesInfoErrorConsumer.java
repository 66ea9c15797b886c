package com.brabetor.ltq.fragment.detail;

import io.reactivex.functions.Consumer;

/**
 * A failed info request leaves the local title and poster and says so.
 */
final class SeriesInfoErrorConsumer implements Consumer<Throwable> {
    final SeriesInfoFragment fragment;

    SeriesInfoErrorConsumer(SeriesInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Throwable error) {
        error.printStackTrace();
        this.fragment.showMessage("No info available");
    }
}
