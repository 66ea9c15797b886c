package com.brabetor.ltq.detail;

import android.view.View;

import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.core.data.Favorite;

final class SeriesCardClickListener implements View.OnClickListener {
    final SeriesItemBinder binder;
    final Favorite series;

    @Override
    public final void onClick(View it) {
        // Unlike a movie click, this leaves selectedPosition unchanged.
        View poster = it.findViewById(R.id.imgPoster);
        View title = it.findViewById(R.id.txtTitle);
        VodFragment fragment = binder.owner.fragment;
        Favorite data = series;
        VodFragment.openSeriesDetail(fragment, data, poster, title);
    }

    SeriesCardClickListener(SeriesItemBinder binder, Favorite series) {
        this.binder = binder;
        this.series = series;
    }
}
