/*
 * Fills the search dialog's header and suggestion list as the query changes, using live stream
 * names from StreamRepository.
 */
package com.brabetor.ltq.fragment.epg;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

import com.brabetor.ltq.dialogs.SearchDialog;

import app.api.StreamRepository;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

final class SearchQueryHandler extends Lambda implements Function1 {
    final SearchDialog dialog;

    @Override
    public Object invoke(Object query) {
        onQueryChanged((String) query);
        return Unit.INSTANCE;
    }

    public final void onQueryChanged(@NotNull String it) {
        // Only queries of three or more characters search: "ne" clears the header and the list,
        // while "new" shows the header with the query and the names searchLiveStreamNames returns
        // for it.
        if (it.length() > 2) {
            this.dialog.setHeaderText("Suggested Titles based on your search " + it + " ");
            this.dialog.setSuggestions(StreamRepository.INSTANCE.searchLiveStreamNames(it, 10L));
        } else {
            this.dialog.setHeaderText("");
            this.dialog.setSuggestions(new ArrayList<>());
        }
    }

    SearchQueryHandler(SearchDialog dialog) {
        super(1);
        this.dialog = dialog;
    }
}
