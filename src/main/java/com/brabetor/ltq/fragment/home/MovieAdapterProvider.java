package com.brabetor.ltq.fragment.home;

import com.playbackiptvq.playbackiptvq.R;

/**
 * Every invoke builds a new adapter that binds movie_card rows with MovieRowBinder.
 */
final class MovieAdapterProvider extends g.f.b.j_2<h.a.a.a.e_2> implements g.f.a.a_2<h.a.a.a.e_2> {
    @Override
    public final h.a.a.a.e_2 invoke() {
        h.a.a.a.e_2 adapter = h.a.a.a.e_2.d();
        adapter.a(R.layout.movie_card, new MovieRowBinder(this));
        return adapter;
    }

    MovieAdapterProvider(SeriesListFragment fragment) {
        super(0);
        this.outer = fragment;
    }

    final SeriesListFragment outer;
}
