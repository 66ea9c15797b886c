/*
 * Wraps TvGuideFragment as a one-argument Kotlin function, so it can be passed where a string
 * callback is expected.
 */
package com.brabetor.ltq.fragment.epg;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

final class KeywordHandler extends Lambda implements Function1 {
    final TvGuideFragment fragment;

    @Override
    public Object invoke(Object keyword) {
        // The argument must be a String; anything else fails with a ClassCastException.
        onKeywordSubmitted((String) keyword);
        return Unit.INSTANCE;
    }

    public final void onKeywordSubmitted(@NotNull String keyword) {
        // The submitted keyword is passed to TvGuideFragment.searchFor unchanged.
        this.fragment.searchFor(keyword);
    }

    KeywordHandler(TvGuideFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
