package com.brabetor.ltq.fragment.epg;

import org.jetbrains.annotations.NotNull;

final class KeywordHandler extends g.f.b.j_2 implements g.f.a.b_2 {
    final SearchFragment outer;

    @Override
    public Object a(Object keyword) {
        onKeywordSubmitted((String) keyword);
        return g.o.a;
    }

    public final void onKeywordSubmitted(@NotNull String keyword) {
        // The submitted keyword is passed to SearchFragment.search unchanged.
        SearchFragment.search(this.outer, keyword);
    }

    KeywordHandler(SearchFragment outer) {
        super(1);
        this.outer = outer;
    }
}
