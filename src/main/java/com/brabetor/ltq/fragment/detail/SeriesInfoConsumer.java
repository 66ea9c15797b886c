/*
 * Rx success handler for the series details request. It stores the info on the fragment, fills the
 * description, genre and cast views, sets the message to empty and starts the trailer load.
 */
package com.brabetor.ltq.fragment.detail;

import android.widget.TextView;

import com.brabetor.core.data.ShowInfo;
import com.brabetor.ltq.ViewIds;

import app.api.ShowDetails;

import io.reactivex.functions.Consumer;

/**
 * Shows the series info from the panel (plot, genre, cast) and then loads the trailer.
 */
final class SeriesInfoConsumer implements Consumer<ShowDetails> {
    final SeriesInfoFragment fragment;

    SeriesInfoConsumer(SeriesInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(ShowDetails details) {
        ShowInfo info = details.getInfo();
        // Stored even when null, so a response without info clears the earlier info.
        SeriesInfoFragment.setShowInfoOf(this.fragment, info);
        if (info != null) {
            ((TextView) this.fragment.findCachedView(ViewIds.txtDescription)).setText(info.getPlot());
            ((TextView) this.fragment.findCachedView(ViewIds.txtGenre)).setText(info.getGenre());
            ((TextView) this.fragment.findCachedView(ViewIds.txtCast)).setText(info.getCast());
        }
        this.fragment.showMessage("");
        // Runs after the info is stored, including when the info is null.
        SeriesInfoFragment.loadTrailerOf(this.fragment);
    }
}
