/*
 * Dialog for changing the parental PIN. It inflates the update-password layout and gives the save
 * button to ChangePasswordClickListener, which reads the fields through findCachedView and checks
 * and stores the PIN through getPrefs. Views it finds are kept in a per-view cache that
 * onDestroyView empties.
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

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UpdatePasswordFragment extends BaseDialogFragment {
    @NotNull
    private final Lazy prefsLazy = LazyKt.lazy(new PrefsProvider(this));
    private HashMap viewCache;

    @NotNull
    public final AppPreferences getPrefs() {
        return (AppPreferences) this.prefsLazy.getValue();
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_update_password, viewGroup, false);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        // The view exists by this point, so findCachedView can reach the save button through
        // getView.
        super.onViewCreated(view, bundle);
        ((Button) findCachedView(ViewIds.btnSave)).setOnClickListener(new ChangePasswordClickListener(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * Returns the cached view, or looks it up under the root and caches it. Gives null before the
     * view exists or after it is destroyed. Ids that are not found are cached as null and looked
     * up again on each call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public void clearViewCache() {
        // Only the entries are removed, so the next view reuses the same map.
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }
}
