package com.brabetor.ltq.fragment.detail;

import com.playbackiptvq.playbackiptvq.R;

final class VodAdapterProvider extends g.f.b.j_2<h.a.a.a.e_2> implements g.f.a.a_2<h.a.a.a.e_2> {
    final VodFragment owner;

    VodAdapterProvider(VodFragment vodFragment) {
        super(0);
        this.owner = vodFragment;
    }

    /**
     * Builds the VOD adapter, registering two binders for the same movie_card layout.
     */
    @Override
    public final h.a.a.a.e_2 invoke() {
        h.a.a.a.e_2 adapter = h.a.a.a.e_2.d();
        adapter.a(R.layout.movie_card, new MovieItemBinder(this));
        adapter.a(R.layout.movie_card, new VodCardBinder(this));
        return adapter;
    }
}
