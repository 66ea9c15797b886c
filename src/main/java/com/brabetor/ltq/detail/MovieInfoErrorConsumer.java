package com.brabetor.ltq.detail;

import io.reactivex.functions.Consumer;

/**
 * A failed info request leaves the local title and poster and says so.
 */
final class MovieInfoErrorConsumer implements Consumer<Throwable> {
    final MovieDetailFragment fragment;

    MovieInfoErrorConsumer(MovieDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Throwable error) {
        error.printStackTrace();
        this.fragment.showMessage("No info available");
    }
}
