/*
 * Grid screen of movies or series on demand. Content type, category, sort order and search keyword
 * decide which StreamRepository stream loadItems subscribes to. Each new load disposes the
 * previous one, and results go to LoadedItemsConsumer together with a shared position holder. Row
 * binders and listeners in this package call back through the static helpers to open detail
 * screens with shared-element transitions or to show a movie's popup menu. Views are looked up
 * through findViewCached, whose cache is emptied when the view is destroyed.
 */
package com.brabetor.ltq.detail;

import android.content.Context;
import android.os.Bundle;
import android.transition.ChangeBounds;
import android.transition.ChangeTransform;
import android.transition.Fade;
import android.transition.TransitionSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.playbackiptvq.playbackiptvq.R;
import app.api.SortOrder;
import app.api.StreamRepository;
import com.brabetor.core.data.Account;
import com.brabetor.core.data.Favorite;
import com.brabetor.core.data.ServerInfo;
import com.brabetor.core.data.Stream;
import com.brabetor.ltq.ViewIds;
import com.brabetor.ltq.activity.HomeActivity;
import com.brabetor.ltq.base.BaseSubFragment;
import com.brabetor.ltq.fragment.detail.FavoritePositionFinder;
import com.brabetor.ltq.fragment.detail.SeriesInfoFragment;
import com.brabetor.ltq.fragment.detail.LoadedItemsConsumer;
import com.brabetor.ltq.fragment.detail.StreamPositionFinder;
import com.brabetor.ltq.fragment.detail.VodAdapterProvider;
import com.brabetor.ltq.model.AppInfo;
import com.brabetor.ltq.ui.AppPreferences;
import com.brabetor.ltq.ui.ContentType;
import com.brabetor.ltq.ui.PlayerUtilsKt;
import com.brabetor.ltq.ui.SpacingItemDecoration;
import com.brabetor.ltq.view.CenterGridLayoutManager;
import com.brabetor.ltq.view.FRecyclerView;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import net.idik.lib.slimadapter.SlimAdapter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VodFragment extends BaseSubFragment {

    /**
     * Category id to load; setContentType replaces it with -3 for movies or -5 for other types,
     * and applyArguments may overwrite it.
     */
    private int category = -1;
    /**
     * A blank keyword means category listing; any non-blank keyword switches loadItems to a search
     * and makes onBackPressed clear it.
     */
    private String keyword = "";
    private ContentType contentType = ContentType.MOVIE;
    private SortOrder sortOrder = SortOrder.NEW_ON_TOP;

    /**
     * MovieCardClickListener stores the clicked movie's stream id here.
     */
    private int selectedPosition;

    /**
     * Subscription of the current list load, disposed before each reload and in onDestroyView.
     */
    private Disposable loadDisposable;

    private Disposable trailerDisposable;

    /**
     * Each lazy is computed on its first getValue call from the getters below; the adapter one is
     * built by a VodAdapterProvider for this fragment.
     */
    private final Lazy prefsLazy = LazyKt.lazy(new PrefsProvider(this));
    private final Lazy userLazy = LazyKt.lazy(UserProvider.INSTANCE);
    private final Lazy serverInfoLazy = LazyKt.lazy(ServerProvider.INSTANCE);
    private final Lazy adapterLazy = LazyKt.lazy(new VodAdapterProvider(this));

    public static final Companion Companion = new Companion();

    public final static class Companion {
        private Companion() {
        }

        /**
         * Sets the fields directly rather than through arguments, so a "type" in the arguments
         * still overrides contentType in onViewCreated.
         */
        @NotNull
        public final VodFragment newInstance(@NotNull ContentType type, int category, @NotNull SortOrder sortOrder) {
            VodFragment fragment = new VodFragment();
            // Content type must be set first, because setContentType also resets the category;
            // calling it after setCategory would overwrite the chosen category with -3 or -5.
            VodFragment.setContentType(fragment, type);
            VodFragment.setCategory(fragment, category);
            VodFragment.setSortOrder(fragment, sortOrder);
            return fragment;
        }
    }

    private final SlimAdapter getAdapter() {
        return (SlimAdapter) adapterLazy.getValue();
    }

    private final AppPreferences getPrefs() {
        return (AppPreferences) prefsLazy.getValue();
    }

    private final Account getUser() {
        return (Account) userLazy.getValue();
    }

    private final ServerInfo getServerInfo() {
        return (ServerInfo) serverInfoLazy.getValue();
    }

    /**
     * Updates the filter label and subscribes to the source chosen by contentType and keyword; it
     * is called on view creation, on new arguments and when a search is left.
     */
    private final void loadItems() {
        // The keyword cats gives the label: Search results for "cats". A blank keyword clears the
        // label.
        if (!StringsKt.isBlank(keyword)) {
            TextView txtFilter = (TextView) findViewCached(ViewIds.txtFilter);
            txtFilter.setText("Search results for \"" + keyword + '"');
        } else {
            TextView txtFilter = (TextView) findViewCached(ViewIds.txtFilter);
            txtFilter.setText("");
        }
        Bundle arguments = getArguments();
        // Missing arguments and a missing "selected" key both give 0.
        int selected = arguments != null ? arguments.getInt("selected") : 0;
        // One mutable holder is shared by the position finder, which runs on each emission, and by
        // LoadedItemsConsumer, which receives the same holder.
        Ref.IntRef position = new Ref.IntRef();
        position.element = 0;
        Flowable results;
        // There are four sources. MOVIE with a blank keyword loads its category, MOVIE with a
        // keyword searches movies, and any other type loads or searches series in the same way.
        if (contentType == ContentType.MOVIE) {
            if (StringsKt.isBlank(keyword)) {
                results = StreamRepository.getStreamsByCategory(StreamRepository.INSTANCE, category, false, sortOrder, 2, null)
                        .doOnNext(new StreamPositionFinder(position, selected));
            } else {
                // The search passes -3L, the same value setContentType uses as the movie category.
                results = StreamRepository.INSTANCE.searchMovies(keyword, -3L, sortOrder).doOnNext(new StreamPositionFinder(position, selected));
            }
        } else if (StringsKt.isBlank(keyword)) {
            results = StreamRepository.INSTANCE.getSeriesByCategory(category, sortOrder).doOnNext(new FavoritePositionFinder(position, selected));
        } else {
            // Likewise, -5L matches the series category set by setContentType.
            results = StreamRepository.INSTANCE.searchSeries(keyword, -5L, sortOrder).doOnNext(new FavoritePositionFinder(position, selected));
        }

        // The old subscription is disposed before the new one starts, so an earlier query stops
        // delivering results.
        Disposable disposable = loadDisposable;
        if (disposable != null) {
            disposable.dispose();
        }

        // Supplying an error consumer keeps a failed load from becoming an unhandled-error
        // exception in RxJava.
        loadDisposable = results.subscribe(new LoadedItemsConsumer(this, position), ErrorConsumer.INSTANCE);
    }

    @Override
    public void onDestroyView() {
        // Both subscriptions are disposed before the base call. Afterwards the view cache is
        // cleared, so later lookups search the layout again instead of reusing old views.
        Disposable disposable = loadDisposable;
        if (disposable != null) {
            disposable.dispose();
        }

        disposable = trailerDisposable;
        if (disposable != null) {
            disposable.dispose();
        }

        super.onDestroyView();
        this.clearViewCache();
    }

    // Leaves search mode first if a keyword is active; otherwise defers to the base class.
    @Override
    public boolean onBackPressed() {
        // A result of true means the press was consumed here; the base class decides only in
        // category mode.
        boolean result = true;
        if (!StringsKt.isBlank(keyword)) {
            // Clearing the keyword and reloading returns from search results to the category list.
            keyword = "";
            loadItems();
        } else {
            result = super.onBackPressed();
        }

        return result;
    }

    @Override
    public void applyArguments(@NotNull Bundle arguments) {
        // A missing key keeps the current value for order and category, and SortOrder.valueOf
        // throws IllegalArgumentException for a name it does not know.
        String order = arguments.getString("order", sortOrder.name());
        category = arguments.getInt("category", category);
        sortOrder = SortOrder.valueOf(order);
        // A missing keyword clears any active search.
        keyword = arguments.getString("keyword", "");
        // loadItems reads "selected" from getArguments(), so this reset reaches it only when that
        // is the same bundle as the one given here.
        arguments.putInt("selected", 0);
        loadItems();
        ((FRecyclerView) findViewCached(ViewIds.recyclerView)).scheduleLayoutAnimation();
        ((FRecyclerView) findViewCached(ViewIds.recyclerView)).setSelection(0);
    }

    private final void setContentType(ContentType type) {
        contentType = type;
        if (type == ContentType.MOVIE) {
            category = -3;
        } else {
            category = -5;
        }

    }

    private final void openMovieDetail(Stream movie, View poster, View title) {
        // The new screen gets a shared-element enter transition of ChangeBounds plus
        // ChangeTransform and a fade, this screen fades out, and the card's title and poster views
        // are handed to navigateTo paired with "title" and "poster".
        MovieDetailFragment detailFragment = MovieDetailFragment.FACTORY.newInstance(movie.getStreamId());
        TransitionSet set = new TransitionSet();
        set.addTransition(new ChangeBounds());
        set.addTransition(new ChangeTransform());
        detailFragment.setSharedElementEnterTransition(set);
        detailFragment.setEnterTransition(new Fade());
        setExitTransition(new Fade());
        navigateTo(detailFragment, new Pair[]{new Pair(title, "title"), new Pair(poster, "poster")});
    }

    private final void openSeriesDetail(Favorite series, View poster, View title) {
        // Uses the same transitions and view pairing as openMovieDetail, keyed by the series id.
        SeriesInfoFragment detailFragment = SeriesInfoFragment.Companion.newInstance(series.getSeriesId());
        TransitionSet set = new TransitionSet();
        set.addTransition(new ChangeBounds());
        set.addTransition(new ChangeTransform());
        detailFragment.setSharedElementEnterTransition(set);
        detailFragment.setEnterTransition(new Fade());
        setExitTransition(new Fade());
        navigateTo(detailFragment, new Pair[]{new Pair(title, "title"), new Pair(poster, "poster")});
    }

    private final void showPopupMenu(Stream movie, View view) {
        Context themedContext = new ContextThemeWrapper(getContext(), R.style.AppTheme_PopupMenu);
        PopupMenu popupMenu = new PopupMenu(themedContext, view, Gravity.CENTER);
        // The fixed entries use ids 1 and 2, and the Open With submenu uses id 3; its order 1
        // places it after the two order-0 items.
        popupMenu.getMenu().add(0, 1, 0, "Watch Now");
        popupMenu.getMenu().add(0, 2, 0, "Cast Screen");
        SubMenu openSubMenu = popupMenu.getMenu().addSubMenu(0, 3, 1, "Open With");
        int index = 0;
        Context context = getContext();
        // Without a context no player apps are looked up, apps stays null and the submenu has no
        // entries.
        List<AppInfo> apps = context != null
                ? PlayerUtilsKt.getPlayerApps(context, Stream.getPlayUrl(movie, getUser(), getServerInfo(), null, 4, null))
                : null;
        if (apps != null) {
            // Player apps get menu ids starting at 4, after the fixed entries.
            for (AppInfo app : apps) {
                ++index;
                // With three apps, index runs 1, 2, 3, giving ids 4, 5, 6 in group 1.
                openSubMenu.add(1, index + 3, 0, app.getName());
            }
        }

        // The listener gets the same apps list, which is null when no context was available.
        popupMenu.setOnMenuItemClickListener(new MoviePopupMenuListener(this, movie, apps));
        popupMenu.show();
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_vod, container, false);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // CatalogFragment keeps the type in the arguments too, for a fragment the system recreates.
        Bundle arguments = getArguments();
        if (arguments != null) {
            // With no "type" key the current type is kept; an unknown name makes
            // ContentType.valueOf throw IllegalArgumentException.
            contentType = ContentType.valueOf(arguments.getString("type", contentType.name()));
        }
        // Only SERIES hides the cast control; every other type shows the movie title and the cast
        // control.
        if (contentType == ContentType.SERIES) {
            TextView title = (TextView) findViewCached(ViewIds.title);
            title.setText("Series on Demand");
            HomeActivity activity = getHomeActivity();
            if (activity != null) {
                activity.setCastVisible(false);
            }
        } else {
            TextView title = (TextView) findViewCached(ViewIds.title);
            title.setText("Movies on Demand");
            HomeActivity activity = getHomeActivity();
            if (activity != null) {
                activity.setCastVisible(true);
            }
        }

        RecyclerView recyclerView = (RecyclerView) findViewCached(ViewIds.recyclerView);
        Context context = getContext();
        if (context == null) {
            // The layout manager needs a context, so a detached fragment fails here.
            throw new NullPointerException();
        } else {
            recyclerView.setLayoutManager(new CenterGridLayoutManager(context, 5));
            int spacing = getResources().getDimensionPixelOffset(R.dimen._5sdp);
            ((FRecyclerView) findViewCached(ViewIds.recyclerView)).addDecoration(new SpacingItemDecoration(spacing, 0, 2, null));
            recyclerView = (RecyclerView) findViewCached(ViewIds.recyclerView);
            // The adapter is attached before loadItems subscribes, so the list already has its
            // adapter when the first load starts.
            recyclerView.setAdapter(getAdapter());
            loadItems();
        }
    }


    /**
     * The static helpers below let the binders and listeners of this package read and change
     * private state; MovieCardClickListener, for example, uses setSelectedPosition and
     * openMovieDetail.
     */
    public static final SlimAdapter adapterOf(VodFragment fragment) {
        return fragment.getAdapter();
    }

    public static final HomeActivity homeActivityOf(VodFragment fragment) {
        return fragment.getHomeActivity();
    }

    public static final AppPreferences prefsOf(VodFragment fragment) {
        return fragment.getPrefs();
    }

    public static final ServerInfo serverInfoOf(VodFragment fragment) {
        return fragment.getServerInfo();
    }

    public static final SortOrder sortOrderOf(VodFragment fragment) {
        return fragment.sortOrder;
    }

    public static final Account userOf(VodFragment fragment) {
        return fragment.getUser();
    }

    public static final void setCategory(VodFragment fragment, int category) {
        fragment.category = category;
    }

    public static final void setSortOrder(VodFragment fragment, SortOrder sortOrder) {
        fragment.sortOrder = sortOrder;
    }

    public static final void openSeriesDetail(VodFragment fragment, Favorite series, View poster, View title) {
        fragment.openSeriesDetail(series, poster, title);
    }

    public static final void openMovieDetail(VodFragment fragment, Stream movie, View poster, View title) {
        fragment.openMovieDetail(movie, poster, title);
    }

    public static final void setSelectedPosition(VodFragment fragment, int selectedPosition) {
        fragment.selectedPosition = selectedPosition;
    }

    public static final void showPopupMenu(VodFragment fragment, Stream movie, View view) {
        fragment.showPopupMenu(movie, view);
    }

    /**
     * Goes through the private setter, so the category is reset as well.
     */
    public static final void setContentType(VodFragment fragment, ContentType contentType) {
        fragment.setContentType(contentType);
    }

    /**
     * Maps view ids to views of the current layout; findViewCached creates it on first use.
     */
    private HashMap viewCache;

    /**
     * A null from findViewById is stored as well. get then returns null for that id, so the next
     * call looks it up again. When getView() is null, nothing is cached and null is returned.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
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
        // The map is emptied but kept, so findViewCached reuses it after the view is recreated.
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }
}
