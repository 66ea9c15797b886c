package com.brabetor.ltq.detail;

import android.view.View;

import androidx.core.view.ViewCompat;

import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.core.data.Favorite;

final class SeriesCardBinder<V extends View> implements h.a.a.a.c.b_2.a_2<V> {
    final Favorite series;

    @Override
    public final void a(View it) {
        it.setOnFocusChangeListener(SeriesCardFocusListener.INSTANCE);
        // The "-series" prefix keeps series names apart from movie names, for example id 7 gives
        // "title-series7".
        ViewCompat.setTransitionName(it.findViewById(R.id.txtTitle), "title-series" + this.series.getSeriesId());
    }

    SeriesCardBinder(Favorite series) {
        this.series = series;
    }
}
