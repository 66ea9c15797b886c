package com.brabetor.ltq.fragment.detail;

import com.playbackiptvq.playbackiptvq.R;

final class RelatedAdapterProvider extends g.f.b.j_2<h.a.a.a.e_2> implements g.f.a.a_2<h.a.a.a.e_2> {
    final SeriesInfoFragment owner;

    RelatedAdapterProvider(SeriesInfoFragment seriesInfoFragment) {
        super(0);
        this.owner = seriesInfoFragment;
    }

    /**
     * Runs once, through adapterLazy in SeriesInfoFragment. One layout with a single binder.
     */
    @Override
    public final h.a.a.a.e_2 invoke() {
        h.a.a.a.e_2 adapter = h.a.a.a.e_2.d();
        adapter.a(R.layout.related_card, new RelatedCardBinder(this));
        return adapter;
    }
}
