/*
 * Hosts a search screen as a full-window dialog. onViewCreated attaches an editor-action listener
 * and a text watcher to etSearch, and gives rvSuggestions a vertical LinearLayoutManager plus the
 * lazily built SlimAdapter. Outside code fills the screen through setHeaderText and
 * setSuggestions. The two string callbacks sit in fields that the listeners reach through the
 * static accessors. onCreateDialog sizes and dims the window, and getTheme picks a theme without
 * an action bar, while widgets come from an id cache that is cleared when the view is destroyed.
 */
package com.brabetor.ltq.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.ltq.ViewIds;

import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Full-screen search dialog with an edit field, a header and a suggestion list. Typed text goes to
 * onQueryChanged as it changes; the submitted text or a picked suggestion goes to
 * onSearchSubmit.
 */
public final class SearchDialog extends BaseDialogFragment {

    /**
     * Created once in the static initializer; newInstance is the way to get a dialog with
     * onSearchSubmit already set.
     */
    public static final SearchDialog.Companion companion;
    /**
     * Set only through setOnSearchSubmit, which newInstance calls, and may be null.
     */
    private kotlin.jvm.functions.Function1<? super String, kotlin.Unit> onSearchSubmit;
    /**
     * Called with the typed text on every change (for suggestions). Stays null until
     * setOnQueryChanged is called.
     */
    private kotlin.jvm.functions.Function1<? super String, kotlin.Unit> onQueryChanged;
    private final kotlin.Lazy adapterLazy;
    private HashMap viewCache;

    static {
        companion = new SearchDialog.Companion();
    }

    public final void setOnQueryChanged(@Nullable kotlin.jvm.functions.Function1<? super String, kotlin.Unit> callback) {
        this.onQueryChanged = callback;
    }

    /**
     * Delegates to setHeaderText, so it carries the same precondition that the dialog's view must
     * already exist.
     */
    public final void setSuggestionTitle(@NotNull String text) {
        this.setHeaderText(text);
    }

    public final void setSuggestions(@NotNull List<String> suggestions) {
        // Works before the view exists, because the adapter is a lazy field of the dialog rather
        // than of its view; the rows appear once onViewCreated attaches the adapter.
        this.getAdapter().updateData(suggestions);
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.search_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((AppCompatEditText) this.findCachedView(ViewIds.etSearch)).setOnEditorActionListener(new SearchEditorActionListener(this));
        ((AppCompatEditText) this.findCachedView(ViewIds.etSearch)).addTextChangedListener(new SearchTextWatcher(this));
        RecyclerView rvSuggestions = (RecyclerView) this.findCachedView(ViewIds.rvSuggestions);
        // A RecyclerView lays out no rows without a layout manager; the single-argument
        // constructor gives a vertical list.
        rvSuggestions.setLayoutManager(new LinearLayoutManager(this.getContext()));
        RecyclerView suggestionsList = (RecyclerView) this.findCachedView(ViewIds.rvSuggestions);
        suggestionsList.setAdapter(this.getAdapter());
    }

    /**
     * Returns the suggestion adapter built by SuggestionAdapterProvider.
     */
    private final net.idik.lib.slimadapter.SlimAdapter getAdapter() {
        return (net.idik.lib.slimadapter.SlimAdapter) this.adapterLazy.getValue();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    @Override
    public int getTheme() {
        // No action bar, so the dialog content can use the whole window that onCreateDialog
        // stretches to match the parent.
        return R.style.Theme_AppCompat_NoActionBar;
    }

    public static final void setOnSearchSubmit(SearchDialog dialog, kotlin.jvm.functions.Function1 callback) {
        dialog.onSearchSubmit = callback;
    }

    public static final kotlin.jvm.functions.Function1 getOnQueryChanged(SearchDialog dialog) {
        return dialog.onQueryChanged;
    }

    public static final kotlin.jvm.functions.Function1 getOnSearchSubmit(SearchDialog dialog) {
        return dialog.onSearchSubmit;
    }

    @Override
    @NotNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // getWindow() can be null, in which case the dialog is returned with its default size and
        // background.
        Window window = dialog.getWindow();
        if (window != null) {
            // The background is black at alpha 0xbb, which is 187/255, about 73% opaque.
            window.getAttributes().gravity = Gravity.CENTER;
            window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#bb000000")));
            // The dimmed window covers the screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        return dialog;
    }

    public final void setHeaderText(@NotNull String text) {
        // Needs the created view: before onCreateView or after onDestroyView, findCachedView
        // returns null and setText throws a NullPointerException.
        TextView header = (TextView) this.findCachedView(ViewIds.txtHeader);
        header.setText(text);
    }

    // Looks views up once and keeps them by id
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            // No view yet, or none any more: returning without caching lets a later call retry
            // once the view has been created.
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void clearViewCache() {
        // Runs from onDestroyView, so lookups after the view is recreated go to the new hierarchy
        // instead of the old one.
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    public SearchDialog() {
        super();
        // The suggestion adapter comes from SuggestionAdapterProvider, which registers the row
        // layout and binder.
        this.adapterLazy = kotlin.LazyKt.lazy(new SuggestionAdapterProvider(this));
    }

    public static final class Companion {

        @NotNull
        public final SearchDialog newInstance(@Nullable kotlin.jvm.functions.Function1<? super String, kotlin.Unit> onSearchSubmit) {
            SearchDialog dialog = new SearchDialog();
            SearchDialog.setOnSearchSubmit(dialog, onSearchSubmit);
            return dialog;
        }

        private Companion() {
        }
    }
}
