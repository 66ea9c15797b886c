/*
 * Called by the search dialog on each query change. It fills the dialog's suggestions with movie
 * or series titles from StreamRepository, depending on the catalog's content type.
 */
package com.brabetor.ltq.detail;

import app.api.StreamRepository;
import com.brabetor.ltq.dialogs.SearchDialog;
import com.brabetor.ltq.ui.ContentType;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class SuggestionLambda extends Lambda implements Function1 {
    final CatalogFragment fragment;
    final SearchDialog searchView;

    @Override
    public Object invoke(Object text) {
        invoke((String) text);
        return Unit.INSTANCE;
    }

    public final void invoke(@NotNull String text) {
        // Only text of three or more characters runs a search: "abc" sets the header and the
        // titles, while "ab" clears the header and shows an empty list. The lookup runs inside
        // this call.
        if (text.length() > 2) {
            this.searchView.setHeaderText("Suggested Titles based on your search " + text);
            List<String> titles = CatalogFragment.contentTypeOf(this.fragment) == ContentType.MOVIE
                    ? StreamRepository.INSTANCE.searchMovieNames(text, 10L)
                    : StreamRepository.INSTANCE.searchSeriesNames(text, 10L);
            this.searchView.setSuggestions(titles);
        } else {
            this.searchView.setHeaderText("");
            this.searchView.setSuggestions(new ArrayList());
        }
    }

    SuggestionLambda(CatalogFragment catalogFragment, SearchDialog searchDialog) {
        super(1);
        this.fragment = catalogFragment;
        this.searchView = searchDialog;
    }
}
