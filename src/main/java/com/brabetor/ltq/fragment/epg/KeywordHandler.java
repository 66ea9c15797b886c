package com.brabetor.ltq.fragment.epg;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

final class KeywordHandler extends Lambda implements Function1 {
    final SearchFragment outer;

    @Override
    public Object invoke(Object keyword) {
        onKeywordSubmitted((String) keyword);
        return Unit.INSTANCE;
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
