/*
 * Shows the top-level settings as a vertical list. When the view is created, the recycler view
 * gets a centering layout manager, a divider and the lazily built SlimAdapter. The adapter's data
 * is the menu list chosen by whether the home activity grants restricted access. Each row's binder
 * calls describeMenu for its subtitle, and views come from a per-fragment id cache that is cleared
 * in onDestroyView.
 */
package com.brabetor.ltq.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.ltq.ViewIds;
import com.brabetor.ltq.activity.HomeActivity;
import com.brabetor.ltq.base.BaseSubFragment;
import com.brabetor.ltq.view.CenterLinearLayoutManager;
import com.brabetor.ltq.view.FRecyclerView;

import com.brabetor.core.data.MenuItem;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;

import net.idik.lib.slimadapter.SlimAdapter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SettingsFragment extends BaseSubFragment {
    /**
     * Created by SettingsAdapterInitializer on the first getAdapter call, then reused for as long
     * as this fragment instance lives, also across re-created views.
     */
    private final Lazy adapterLazy = LazyKt.lazy(new SettingsAdapterInitializer(this));
    private HashMap viewCache;

    @NotNull
    public final String describeMenu(@NotNull MenuItem menu) {
        String description;
        switch(menu.getId()) {
            case 1:
                description = "whether to launch app on every boot";
                break;
            case 2:
                description = "lock the sensitive content";
                break;
            case 3:
                description = "choose default recording path";
                break;
            case 4:
                description = "choose default stream format";
                break;
            case 5:
                description = "choose default time format";
                break;
            case 6:
                description = "whether to show all channels or only with epg";
                break;
            case 7:
                description = "choose default player";
                break;
            case 8:
                description = "choose default decoder etc";
                break;
            case 9:
                description = "whether to update content automatically";
                break;
            case 10:
                description = "access the restricted content";
                break;
            case 11:
                description = "Choose your favorite UI style";
                break;
            case 12:
                description = "Choose your favorite theme";
                break;
            default:
                description = "";
        }

        return description;
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bundle) {
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        RecyclerView recyclerView = (FRecyclerView)this.findCachedView(ViewIds.recyclerView);
        // The view looked up here gets the layout manager; the divider and adapter calls go
        // through the cache again.
        recyclerView.setLayoutManager(new CenterLinearLayoutManager(this.getContext(), RecyclerView.VERTICAL, false));
        ((FRecyclerView)this.findCachedView(ViewIds.recyclerView)).addItemDecoration(new DividerItemDecoration(this.getContext(), DividerItemDecoration.VERTICAL));
        recyclerView = (FRecyclerView)this.findCachedView(ViewIds.recyclerView);
        // The same adapter instance receives the menu data below.
        recyclerView.setAdapter(this.getAdapter());
        HomeActivity activity = this.getHomeActivity();
        // With no home activity, getMenus gets false, the same as an activity without restricted
        // access.
        this.getAdapter().updateData(SettingsMenus.Companion.getMenus(activity != null && activity.hasRestrictedAccess()));
    }

    private final SlimAdapter getAdapter() {
        return (SlimAdapter) this.adapterLazy.getValue();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Keeps a re-created view from being served views of the old hierarchy.
        this.clearViewCache();
    }

    // Looks views up by id once and caches them until the view is destroyed
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // A miss or a stored null falls back to findViewById.
        View view = (View)this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                // Without a root view nothing is cached and null is returned.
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
}
