package com.brabetor.ltq.fragment.epg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brabetor.ltq.base.BaseSubFragment;
import com.brabetor.ltq.dialogs.SearchDialog;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Live channel search: the search dialog suggests channel names, a submitted keyword shows the
 * matching channels and their programmes in an EpgFragment.
 */
public final class SearchFragment extends BaseSubFragment {
    private final EpgFragment results = EpgFragment.Companion.newInstance(-1);

    public static final void search(SearchFragment fragment, String keyword) {
        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyword);
        fragment.results.applyArguments(bundle);
    }

    private void showSearchDialog() {
        SearchDialog dialog = SearchDialog.companion.newInstance(new KeywordHandler(this));
        dialog.setOnSuggestionSelected(new SearchQueryHandler(dialog));
        dialog.show(getChildFragmentManager(), null);
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout content = new FrameLayout(inflater.getContext());
        content.setId(View.generateViewId());
        return content;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getChildFragmentManager().beginTransaction().replace(view.getId(), this.results).commitNow();
        showSearchDialog();
    }
}
