/*
 * Click handler for one series card. It opens the series detail screen through the owning
 * VodFragment and passes the card's poster and title views for the shared-element transition.
 */
package com.brabetor.ltq.detail;

import com.brabetor.ltq.fragment.detail.VodCardBinder;

import android.view.View;

import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.core.data.Favorite;

public final class SeriesCardClickListener implements View.OnClickListener {
    final VodCardBinder binder;
    final Favorite series;

    @Override
    public final void onClick(View view) {
        View poster = view.findViewById(R.id.imgPoster);
        View title = view.findViewById(R.id.txtTitle);
        // The fragment is reached as the VodCardBinder's provider and then that provider's owner.
        VodFragment fragment = binder.provider.owner;
        VodFragment.openSeriesDetail(fragment, series, poster, title);
    }

    public SeriesCardClickListener(VodCardBinder binder, Favorite series) {
        this.binder = binder;
        this.series = series;
    }
}
