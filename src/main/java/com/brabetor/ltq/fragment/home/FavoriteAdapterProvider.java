package com.brabetor.ltq.fragment.home;

import com.playbackiptvq.playbackiptvq.R;

/**
 * Every invoke builds a new adapter that binds movie_card rows with FavoriteRowBinder.
 */
final class FavoriteAdapterProvider extends g.f.b.j_2<h.a.a.a.e_2> implements g.f.a.a_2<h.a.a.a.e_2> {
    FavoriteAdapterProvider(SeriesListFragment fragment) {
        super(0);
        this.outer = fragment;
    }

    @Override
    public final h.a.a.a.e_2 invoke() {
        h.a.a.a.e_2 adapter = h.a.a.a.e_2.d();
        adapter.a(R.layout.movie_card, new FavoriteRowBinder(this));
        return adapter;
    }

    final SeriesListFragment outer;
}
