/*
 * Per-series view action that sets the shared MovieCardFocusListener on the card and gives the
 * card's title view a transition name.
 */
package com.brabetor.ltq.detail;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import android.view.View;

import androidx.core.view.ViewCompat;

import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.core.data.Favorite;

public final class SeriesCardBinder<V extends View> implements IViewInjector.Action<V> {
    final Favorite series;

    @Override
    public final void action(View view) {
        view.setOnFocusChangeListener(MovieCardFocusListener.INSTANCE);
        // The "title-series" prefix keeps series names apart from movie names: series id 8 gives
        // "title-series8", while a movie with stream id 8 gives "title8".
        ViewCompat.setTransitionName(view.findViewById(R.id.txtTitle), "title-series" + this.series.getSeriesId());
    }

    public SeriesCardBinder(Favorite series) {
        this.series = series;
    }
}
