package com.brabetor.ltq.fragment.home;

import android.view.View;

import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.core.data.Favorite;

/**
 * Adds the focus listener to the card and names its title view "title-series" plus the series id.
 */
final class FavoriteFocusBinder<V extends View> implements h.a.a.a.c.b_2.a_2<V> {
    FavoriteFocusBinder(Favorite favorite) {
        this.favorite = favorite;
    }

    @Override
    public final void a(View view) {
        view.setOnFocusChangeListener(FocusHighlightListener.INSTANCE);
        b.g.j.u.a(view.findViewById(R.id.txtTitle), "title-series" + this.favorite.getSeriesId());
    }

    final Favorite favorite;
}
