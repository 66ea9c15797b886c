package com.brabetor.ltq.fragment.epg;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Submit callback of the TV guide's search dialog: the keyword goes to the guide's content.
 */
final class SearchSubmitHandler extends Lambda implements Function1 {
    final TvGuideFragment fragment;

    SearchSubmitHandler(TvGuideFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object keyword) {
        TvGuideFragment.access$searchFor(this.fragment, (String) keyword);
        return Unit.INSTANCE;
    }
}
