/*
 * Lets the user pick the player. When the view is created, it checks the radio button that matches
 * the stored player name and gives the save button a SaveClickListener, which reaches the private
 * preferences through the static getPrefsOf. Views are found through a per-fragment cache that
 * fills on first lookup and is emptied in onDestroyView, so a re-created view is never served from
 * the old hierarchy.
 */
package com.brabetor.ltq.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.ltq.detail.PrefsProvider;
import com.brabetor.ltq.fragment.settings.SaveClickListener;
import com.brabetor.ltq.ViewIds;
import com.brabetor.ltq.base.BaseSubFragment;
import com.brabetor.ltq.ui.AppPreferences;

public final class PlayerSelectionFragment extends BaseSubFragment {
    private final Lazy prefsLazy = LazyKt.lazy(new PrefsProvider(this));
    /**
     * Maps a boxed view id to its view; stays null until the first findCachedView call.
     */
    private HashMap viewCache;

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_player_selection, viewGroup, false);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // "VLC" checks rbVlcPlayer and "MX" checks rbMxPlayer. Any other value, null included,
        // checks rbDefaultPlayer, and areEqual compares null without throwing.
        if (Intrinsics.areEqual(this.getPrefs().getPlayerName(), "VLC")) {
            ((RadioGroup)this.findCachedView(ViewIds.rgpPlayerSelection)).check(R.id.rbVlcPlayer);
        } else if (Intrinsics.areEqual(this.getPrefs().getPlayerName(), "MX")) {
            ((RadioGroup)this.findCachedView(ViewIds.rgpPlayerSelection)).check(R.id.rbMxPlayer);
        } else {
            ((RadioGroup)this.findCachedView(ViewIds.rgpPlayerSelection)).check(R.id.rbDefaultPlayer);
        }

        ((Button)this.findCachedView(ViewIds.btnSave)).setOnClickListener(new SaveClickListener(this));
    }

    /**
     * The lazy delegate creates the preferences on the first call and returns the same instance
     * afterwards.
     */
    private final AppPreferences getPrefs() {
        return (AppPreferences) this.prefsLazy.getValue();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptied after the view is gone, so the next onViewCreated looks views up in the new
        // hierarchy.
        this.clearViewCache();
    }

    // Looks views up by id once and caches them until the view is destroyed
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // A miss, or a cached null, falls through to findViewById; a null result is stored but is
        // looked up again next time.
        View view = (View)this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                // Without a root view (before onCreateView returns or after it is destroyed)
                // nothing is cached and callers get null.
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    /**
     * Static bridge to the private getPrefs, for listeners outside this class.
     */
    public static final AppPreferences getPrefsOf(PlayerSelectionFragment fragment) {
        return fragment.getPrefs();
    }
}
