/*
 * Full-screen dialog that lists a series' episodes in one row per season and reports the chosen
 * episode to an EpisodeListener. Factory.newInstance supplies the season-to-episodes map and the
 * listener. onViewCreated sets up a vertical RecyclerView driven by the row adapter and calls
 * refreshRows, which gives each season its own SlimAdapter in rowAdapters and feeds the sorted
 * season numbers to the row adapter. Episode cards built by EpisodeCardBinder call back through
 * the static accessors for the map, listener, user and server, and through showPopupMenu for the
 * long-press menu.
 */
package com.brabetor.ltq.detail;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.core.data.Episode;
import com.brabetor.core.data.ServerInfo;
import com.brabetor.core.data.Account;
import com.brabetor.ltq.ViewIds;
import com.brabetor.ltq.model.AppInfo;
import com.brabetor.ltq.dialogs.BaseDialogFragment;
import com.brabetor.ltq.ui.PlayerUtilsKt;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import net.idik.lib.slimadapter.SlimAdapter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SeriesDetailsFragment extends BaseDialogFragment {
    public static final Factory Companion = new Factory();
    /**
     * Receives list, open-with and selection events; it is set by the factory and can be replaced
     * through setEpisodeListenerOf.
     */
    private EpisodeListener episodeListener;
    /**
     * Maps each season number to its episodes; EpisodeClickListener searches it for the clicked
     * episode's season list.
     */
    private Map<Integer, ? extends List<Episode>> episodesBySeason = new HashMap<>();
    private final Lazy prefsDelegate = LazyKt.lazy(new PrefsProvider(this));
    /**
     * A single view pool kept for the fragment's lifetime and handed out by viewPoolOf.
     */
    private final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
    /**
     * Holds one adapter per season number, created on demand by adapterForSeason and reused on
     * later refreshes.
     */
    private final Map<Integer, SlimAdapter> rowAdapters = new HashMap<>();
    private final Lazy rowAdapterDelegate = LazyKt.lazy(new SeasonAdapterProvider(this));
    /**
     * The server and user are built by their providers on first use and reused afterwards;
     * ProgressBinder and showPopupMenu both read them.
     */
    private final Lazy serverDelegate = LazyKt.lazy(ServerProvider.INSTANCE);
    private final Lazy userDelegate = LazyKt.lazy(UserProvider.INSTANCE);
    private HashMap viewCache;

    public static final EpisodeListener episodeListenerOf(SeriesDetailsFragment fragment) {
        return fragment.episodeListener;
    }

    public static final Map episodesBySeasonOf(SeriesDetailsFragment fragment) {
        return fragment.episodesBySeason;
    }

    public static final RecyclerView.RecycledViewPool viewPoolOf(SeriesDetailsFragment fragment) {
        return fragment.viewPool;
    }

    public static final ServerInfo serverOf(SeriesDetailsFragment fragment) {
        return fragment.getServer();
    }

    public static final Account userOf(SeriesDetailsFragment fragment) {
        return fragment.getUser();
    }

    public static final void setEpisodeListenerOf(SeriesDetailsFragment fragment, EpisodeListener episodeListener) {
        fragment.episodeListener = episodeListener;
    }

    public static final void setEpisodesBySeasonOf(SeriesDetailsFragment fragment, Map episodesBySeason) {
        fragment.episodesBySeason = episodesBySeason;
    }

    public static final void showPopupMenu(SeriesDetailsFragment fragment, int season, Episode episode, View view) {
        fragment.showPopupMenu(season, episode, view);
    }

    /**
     * Example: with {2: [a, b], 1: [c]}, seasons 1 and 2 each get an adapter, created if missing,
     * loaded with their episodes. The row adapter then gets both season numbers in the order
     * SeasonComparator gives.
     */
    private final void refreshRows() {
        List seasons = CollectionsKt.sortedWith(this.episodesBySeason.keySet(), new SeasonComparator());
        for (Map.Entry<Integer, ? extends List<Episode>> entry : this.episodesBySeason.entrySet()) {
            // Called for its side effect of creating the season's adapter when it is absent, so
            // the get below finds one.
            adapterForSeason(((Number) entry.getKey()).intValue());
            SlimAdapter adapter = this.rowAdapters.get(entry.getKey());
            if (adapter != null) {
                adapter.updateData(entry.getValue());
            }
        }
        getRowAdapter().updateData(seasons);
    }

    private final SlimAdapter getRowAdapter() {
        return (SlimAdapter) this.rowAdapterDelegate.getValue();
    }

    private final ServerInfo getServer() {
        return (ServerInfo) this.serverDelegate.getValue();
    }

    private final Account getUser() {
        return (Account) this.userDelegate.getValue();
    }

    @Override
    @NotNull
    public Dialog onCreateDialog(@Nullable Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        Window window = dialog.getWindow();
        if (window != null) {
            // The backdrop is black with alpha 0xbb (187/255, about 73% opaque).
            window.getAttributes().gravity = Gravity.CENTER;
            window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#bb000000")));
            // The window fills the screen in both directions and is centred by the gravity set
            // above.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
        return dialog;
    }

    @Override
    public void onDestroyView() {
        // The superclass runs first, then the cache is cleared so views from the destroyed layout
        // are not returned for the next one.
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * Uses the same lookup-and-cache scheme as CatalogFragment.findViewCached: with no root view
     * it returns null uncached, and a cached null counts as a miss.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View root = getView();
        if (root == null) {
            return null;
        }
        View found = root.findViewById(id);
        this.viewCache.put(Integer.valueOf(id), found);
        return found;
    }

    @Override
    public int getTheme() {
        return R.style.Theme_AppCompat_NoActionBar;
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Example: the first call for season 3 creates an adapter that binds movie_card layouts with
     * an EpisodeCardBinder for season 3. Later calls return that same adapter.
     */
    @Nullable
    public final SlimAdapter adapterForSeason(int season) {
        if (!this.rowAdapters.containsKey(Integer.valueOf(season))) {
            SlimAdapter adapter = SlimAdapter.create();
            adapter.register(R.layout.movie_card, new EpisodeCardBinder(this, season));
            Map<Integer, SlimAdapter> map = this.rowAdapters;
            Integer key = Integer.valueOf(season);
            map.put(key, adapter);
        }
        return this.rowAdapters.get(Integer.valueOf(season));
    }

    /**
     * Long-press menu for an episode with Watch Now (id 1), Cast Screen (id 2) and an Open With
     * submenu (id 3). The submenu lists the apps PlayerUtilsKt finds for the episode's stream URL.
     */
    private final void showPopupMenu(int season, Episode episode, View view) {
        List list;
        ContextThemeWrapper themeWrapper = new ContextThemeWrapper(getContext(), R.style.AppTheme_PopupMenu);
        PopupMenu popupMenu = new PopupMenu(themeWrapper, view, Gravity.CENTER);
        popupMenu.getMenu().add(0, 1, 0, "Watch Now");
        popupMenu.getMenu().add(0, 2, 0, "Cast Screen");
        SubMenu openWithMenu = popupMenu.getMenu().addSubMenu(0, 3, 1, "Open With");
        Context context = getContext();
        if (context != null) {
            list = PlayerUtilsKt.getPlayerApps(context, episode.getStreamUrl(getUser(), getServer()));
        } else {
            list = null;
        }
        // Without a context the list stays null and the submenu stays empty. Example: three apps
        // get ids 4, 5 and 6 in group 1.
        if (list != null) {
            int index = 0;
            for (Object next : list) {
                int nextIndex = index + 1;
                // The index only turns negative if counting passes Integer.MAX_VALUE, which throws
                // instead.
                if (index >= 0) {
                    AppInfo app = (AppInfo) next;
                    // app entries get ids from 4 on, after the fixed menu items
                    openWithMenu.add(1, index + 4, 0, app.getName());
                    index = nextIndex;
                } else {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
            }
        }
        // The listener gets the same list the ids were numbered from, together with the season and
        // the episode.
        popupMenu.setOnMenuItemClickListener(new EpisodeMenuListener(this, season, episode, list));
        popupMenu.show();
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return layoutInflater.inflate(R.layout.series_details_popup, viewGroup, false);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Rows stack vertically and the snap helper settles scrolling on a row. refreshRows comes
        // last, after the row adapter is attached to the list.
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(ViewIds.rvData);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        ((RecyclerView) findCachedViewById(ViewIds.rvData)).setHasFixedSize(true);
        ((RecyclerView) findCachedViewById(ViewIds.rvData)).setAdapter(getRowAdapter());
        new LinearSnapHelper().attachToRecyclerView((RecyclerView) findCachedViewById(ViewIds.rvData));
        refreshRows();
    }

    public static final class Factory {
        private Factory() {
        }

        @NotNull
        public final SeriesDetailsFragment newInstance(@NotNull Map<Integer, ? extends List<Episode>> map, @NotNull EpisodeListener episodeListener) {
            SeriesDetailsFragment seriesDetailsFragment = new SeriesDetailsFragment();
            seriesDetailsFragment.episodesBySeason = map;
            seriesDetailsFragment.episodeListener = episodeListener;
            return seriesDetailsFragment;
        }
    }

    /**
     * Callbacks to the host. EpisodeClickListener calls onEpisodeListChanged with the clicked
     * episode's season list and its index in that list, which is -1 when the episode is not found.
     */
    public interface EpisodeListener {
        void onEpisodeListChanged(@NotNull List<Episode> list, int index);

        void onEpisodeOpenWith(@NotNull Episode episode, @Nullable AppInfo app);

        void onEpisodeSelected(@NotNull Episode episode);
    }
}
