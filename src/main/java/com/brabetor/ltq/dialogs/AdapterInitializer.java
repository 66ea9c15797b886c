package com.brabetor.ltq.dialogs;

import com.playbackiptvq.playbackiptvq.R;

final class AdapterInitializer extends g.f.b.j_2<h.a.a.a.e_2> implements g.f.a.a_2<h.a.a.a.e_2> {
    final SearchDialog outer;

    @Override
    public final h.a.a.a.e_2 invoke() {
        h.a.a.a.e_2 adapter = h.a.a.a.e_2.d();
        adapter.a(R.layout.suggestion_item, new SuggestionInjector(this));
        return adapter;
    }

    AdapterInitializer(SearchDialog outer) {
        super(0);
        this.outer = outer;
    }
}
