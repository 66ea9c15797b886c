/*
 * Dialog fragment for the parental-control screen: it inflates fragment_set_parental. Once the
 * view exists, it hands the save and close buttons to click listener objects that receive this
 * fragment. App preferences are built lazily through PrefsProvider. Those helpers reach the
 * preferences, and the onSaved callback set by newInstance, through static accessors. Views are
 * looked up through a per-fragment id cache that onDestroyView empties, so a recreated view never
 * gets widgets from the previous one.
 */
package com.brabetor.ltq.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.ltq.detail.PrefsProvider;
import com.brabetor.ltq.ViewIds;
import com.brabetor.ltq.ui.AppPreferences;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ParentalControlFragment extends BaseDialogFragment {

    /**
     * Single factory holder, created once in the static initializer; newInstance is the way to get
     * a fragment with onSaved already set.
     */
    public static final ParentalControlFragment.Companion companion;
    /**
     * Stored by newInstance and read only through the static getOnSaved accessor; it may be null.
     */
    private kotlin.jvm.functions.Function1<? super kotlin.Unit, kotlin.Unit> onSaved;
    private final kotlin.Lazy prefsLazy;
    private HashMap viewCache;

    static {
        companion = new ParentalControlFragment.Companion();
    }

    public static final void setOnSaved(ParentalControlFragment fragment, kotlin.jvm.functions.Function1 onSaved) {
        fragment.onSaved = onSaved;
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_set_parental, container, false);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((Button) this.findCachedView(ViewIds.btnSave)).setOnClickListener(new SetPasswordClickListener(this));
        ((Button) this.findCachedView(ViewIds.btnClose)).setOnClickListener(new CloseClickListener(this));
    }

    /**
     * The first call runs the PrefsProvider initializer, and every later call returns that same
     * AppPreferences.
     */
    private final AppPreferences getPrefs() {
        return (AppPreferences) this.prefsLazy.getValue();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy, so the cache is emptied; otherwise a new
        // view would be served stale widgets.
        this.clearViewCache();
    }

    public static final kotlin.jvm.functions.Function1 getOnSaved(ParentalControlFragment fragment) {
        return fragment.onSaved;
    }

    public static final AppPreferences getPrefsOf(ParentalControlFragment fragment) {
        return fragment.getPrefs();
    }

    // Looks views up once and keeps them by id
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            // Before onCreateView, or after the view is gone, getView() is null and the lookup
            // returns null without caching anything.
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
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    public ParentalControlFragment() {
        super();
        // Prefs are obtained through PrefsProvider.
        this.prefsLazy = kotlin.LazyKt.lazy(new PrefsProvider(this));
    }

    public static final class Companion {

        @NotNull
        public final ParentalControlFragment newInstance(@Nullable kotlin.jvm.functions.Function1<? super kotlin.Unit, kotlin.Unit> onSaved) {
            ParentalControlFragment frag = new ParentalControlFragment();
            ParentalControlFragment.setOnSaved(frag, onSaved);
            return frag;
        }

        private Companion() {
        }
    }
}
