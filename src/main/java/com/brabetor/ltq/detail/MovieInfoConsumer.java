/*
 * Success end of the movie info request. It keeps the info on the fragment, fills the description,
 * genre and cast text views, resets the status message, and only then starts the trailer load.
 */
package com.brabetor.ltq.detail;

import android.widget.TextView;

import com.brabetor.core.data.ShowInfo;
import com.brabetor.ltq.ViewIds;

import io.reactivex.functions.Consumer;

/**
 * Shows the vendor's movie info (plot, genre, cast) and then loads the trailer.
 */
final class MovieInfoConsumer implements Consumer<ShowInfo> {
    final MovieDetailFragment fragment;

    MovieInfoConsumer(MovieDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(ShowInfo info) {
        MovieDetailFragment.setStreamInfoOf(this.fragment, info);
        ((TextView) this.fragment.findCachedViewById(ViewIds.txtDescription)).setText(info.getPlot());
        ((TextView) this.fragment.findCachedViewById(ViewIds.txtGenre)).setText(info.getGenre());
        ((TextView) this.fragment.findCachedViewById(ViewIds.txtCast)).setText(info.getCast());
        // An empty string goes to showMessage once real info is on screen.
        this.fragment.showMessage("");
        // Runs only on this success path, after the text fields are filled.
        MovieDetailFragment.loadTrailerOf(this.fragment);
    }
}
