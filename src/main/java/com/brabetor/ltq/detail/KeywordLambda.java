/*
 * Kotlin one-argument function that the search dialog calls with a submitted keyword, handing it
 * to CatalogFragment.searchFor, which sends it to the content pane.
 */
package com.brabetor.ltq.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class KeywordLambda extends Lambda implements Function1 {
    final CatalogFragment fragment;

    KeywordLambda(CatalogFragment catalogFragment) {
        super(1);
        this.fragment = catalogFragment;
    }

    @Override
    public Object invoke(Object keyword) {
        invoke((String) keyword);
        return Unit.INSTANCE;
    }

    public final void invoke(@NotNull String keyword) {
        CatalogFragment.searchFor(this.fragment, keyword);
    }
}
