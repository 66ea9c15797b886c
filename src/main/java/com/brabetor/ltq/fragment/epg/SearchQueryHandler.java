package com.brabetor.ltq.fragment.epg;

import com.brabetor.ltq.dialogs.SearchDialog;

import app.api.StreamRepository;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

final class SearchQueryHandler extends g.f.b.j_2 implements g.f.a.b_2 {
    final SearchDialog outer;

    @Override
    public Object a(Object query) {
        onQueryChanged((String) query);
        return g.o.a;
    }

    public final void onQueryChanged(@NotNull String it) {
        // Suggestions start at three characters and are capped at 10 names. Shorter input clears
        // the header and the list.
        if (it.length() > 2) {
            this.outer.setHeaderText("Suggested Titles based on your search " + it + " ");
            this.outer.setSuggestions(StreamRepository.INSTANCE.searchLiveStreamNames(it, 10L));
        } else {
            this.outer.setHeaderText("");
            this.outer.setSuggestions(new ArrayList<>());
        }
    }

    SearchQueryHandler(SearchDialog outer) {
        super(1);
        this.outer = outer;
    }
}
