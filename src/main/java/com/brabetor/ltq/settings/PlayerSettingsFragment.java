/*
 * Lets the user pick the decoder mode. On view creation it checks the radio button matching the
 * stored setting and wires the save button to PlayerSettingsSaveListener, which writes the choice
 * back through getPrefsOf. Views come from a per-fragment id cache that fills on first lookup and
 * is cleared in onDestroyView.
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
import com.brabetor.ltq.ViewIds;
import com.brabetor.ltq.base.BaseSubFragment;
import com.brabetor.ltq.ui.AppPreferences;

public final class PlayerSettingsFragment extends BaseSubFragment {
    private final Lazy prefsLazy = LazyKt.lazy(new PrefsProvider(this));
    /**
     * Map from view id to view, created on the first findCachedView call.
     */
    private HashMap viewCache;

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_player_settings, viewGroup, false);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // "SoftDecoder" checks rbSoftwareDecoder and "HardDecoder" checks rbHardwareDecoder.
        // Anything else, including null or the "Native" the save listener writes, falls to
        // rbNative, so each saved value reads back to its own button.
        if (Intrinsics.areEqual(this.getPrefs().getPlayerSettings(), "SoftDecoder")) {
            ((RadioGroup)this.findCachedView(ViewIds.rgpPlayerSettings)).check(R.id.rbSoftwareDecoder);
        } else if (Intrinsics.areEqual(this.getPrefs().getPlayerSettings(), "HardDecoder")) {
            ((RadioGroup)this.findCachedView(ViewIds.rgpPlayerSettings)).check(R.id.rbHardwareDecoder);
        } else {
            ((RadioGroup)this.findCachedView(ViewIds.rgpPlayerSettings)).check(R.id.rbNative);
        }

        ((Button)this.findCachedView(ViewIds.btnSave)).setOnClickListener(new PlayerSettingsSaveListener(this));
    }

    /**
     * The lazy delegate creates the preferences on the first call and reuses them afterwards.
     */
    private final AppPreferences getPrefs() {
        return (AppPreferences) this.prefsLazy.getValue();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing here keeps views of a destroyed hierarchy from being returned after the view is
        // re-created.
        this.clearViewCache();
    }

    // Looks views up by id once and caches them until the view is destroyed
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // Both a miss and a stored null trigger a fresh findViewById.
        View view = (View)this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                // No root view exists before onCreateView returns or after onDestroyView, so
                // nothing is cached then.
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
     * Gives PlayerSettingsSaveListener access to the private getPrefs.
     */
    public static final AppPreferences getPrefsOf(PlayerSettingsFragment fragment) {
        return fragment.getPrefs();
    }
}
