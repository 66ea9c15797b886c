/*
 * Shows one screen of movies or series. onViewCreated restores contentType from the arguments,
 * sets the title, gives a vertical RecyclerView the lazily built row adapter, and then starts
 * loading categories from StreamRepository, which flow through CategoriesMapper with this
 * fragment. getAdapterFor gives each row index its own SlimAdapter and caches it, and static
 * accessors expose the private caches, pool, lazies and content type to other classes. Clicking an
 * item opens a detail fragment with a shared-element transition on the poster and title.
 * onDestroyView disposes the running load and empties the view cache.
 */
package com.brabetor.ltq.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.transition.ChangeBounds;
import android.transition.ChangeTransform;
import android.transition.Fade;
import android.transition.TransitionSet;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.core.data.Stream;
import com.brabetor.core.data.Favorite;
import com.brabetor.core.data.ServerInfo;
import com.brabetor.core.data.Account;
import app.api.StreamRepository;
import com.brabetor.ltq.ViewIds;
import com.brabetor.ltq.base.BaseSubFragment;
import com.brabetor.ltq.detail.MovieDetailFragment;
import com.brabetor.ltq.detail.ServerProvider;
import com.brabetor.ltq.fragment.detail.SeriesInfoFragment;
import com.brabetor.ltq.fragment.home.CategoriesMapper;
import com.brabetor.ltq.ui.ContentType;
import com.brabetor.ltq.view.FRecyclerView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;

import net.idik.lib.slimadapter.SlimAdapter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Displays movies or series depending on contentType.
 */
public final class VodFragment extends BaseSubFragment {

    private final Lazy userLazy = LazyKt.lazy(AccountProvider.instance);
    private final Lazy serverInfoLazy = LazyKt.lazy(ServerProvider.INSTANCE);
    /**
     * Holds the current category subscription. loadContent replaces it, and onDestroyView disposes
     * it.
     */
    private Disposable disposable;
    /**
     * Only Factory.create changes this, and keeps it in the arguments, from which onViewCreated
     * takes it back when the system has recreated the fragment. A VodFragment built with new shows
     * movies. It must be set before onViewCreated, which reads it for the title and the data source.
     */
    private ContentType contentType = ContentType.MOVIE;
    private int selectedPosition = -1;
    @NotNull
    private final Lazy spaceLazy = LazyKt.lazy(new SpacingProvider(this));
    /**
     * Keys are row indexes and values are their adapters. Nothing shown clears this map, so it
     * outlives the fragment's view.
     */
    private final Map<Integer, SlimAdapter> adapterCache = new HashMap<>();
    /**
     * A single pool held for the whole fragment, exposed through recycledPoolOf.
     */
    private final RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
    /**
     * VodRowAdapterFactory builds the outer row adapter on the first getRowAdapter() call.
     */
    private final Lazy rowAdapterLazy = LazyKt.lazy(new VodRowAdapterFactory(this));
    /**
     * The only entry point that sets the content type, and it also stores it in the arguments.
     */
    public static final VodFragment.Factory Companion;
    private int focusedIndex;
    private HashMap viewCache;

    static {
        Companion = new VodFragment.Factory();
    }

    public static final Map adapterCacheOf(VodFragment fragment) {
        return fragment.adapterCache;
    }

    public static final RecyclerView.RecycledViewPool recycledPoolOf(VodFragment fragment) {
        return fragment.recycledViewPool;
    }

    public static final SlimAdapter rowAdapterOf(VodFragment fragment) {
        return fragment.getRowAdapter();
    }

    public static final ServerInfo serverInfoOf(VodFragment fragment) {
        return fragment.getServerInfo();
    }

    public static final ContentType contentTypeOf(VodFragment fragment) {
        return fragment.contentType;
    }

    public static final Account userOf(VodFragment fragment) {
        return fragment.getUser();
    }

    /**
     * Any earlier load is disposed first, so only the newest subscription feeds CategoriesMapper.
     */
    private final void loadContent() {
        Disposable current = this.disposable;
        if (current != null) {
            current.dispose();
        }

        // Movies use StreamRepository's static helper and series use the instance method, and both
        // feed the same switchMap. switchMap drops the inner stream of an earlier emission when a
        // new one arrives. subscribe() takes no callbacks, so all work happens inside
        // CategoriesMapper, and an error would go to RxJava's global error handler.
        this.disposable = (contentType == ContentType.MOVIE ?
                StreamRepository.getMovieCategories(StreamRepository.INSTANCE, false, false, false, false, 8, null) :
                StreamRepository.INSTANCE.getSeriesCategories(false, false, false))
                .switchMap(new CategoriesMapper(this)).subscribe();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the running load so it does not outlive the view it fills.
        Disposable current = this.disposable;
        if (current != null) {
            current.dispose();
        }

        this.clearViewCache();
    }

    public static final void setFocusedIndex(VodFragment fragment, int index) {
        fragment.focusedIndex = index;
    }

    @Nullable
    public final SlimAdapter getAdapterFor(int index) {
        // The adapter for a row index is created on first request and reused afterwards. Because
        // the key is put before the get, the result is not null in practice.
        if (!this.adapterCache.containsKey(index)) {
            SlimAdapter adapter = SlimAdapter.create();
            adapter.register(R.layout.movie_card, new MovieItemBinder(this));
            // Both binders use the same card layout. SlimAdapter chooses between them by the type
            // of each item's data.
            adapter.register(R.layout.movie_card, new SeriesItemBinder(this));
            this.adapterCache.put(index, adapter);
        }

        return this.adapterCache.get(index);
    }

    public static final void setContentType(VodFragment fragment, ContentType type) {
        fragment.contentType = type;
    }

    /**
     * Static entry points that let other classes start navigation, which otherwise stays private.
     */
    public static final void onMovieClicked(VodFragment fragment, Stream movie, View poster, View titleView) {
        fragment.navigateToMovie(movie, poster, titleView);
    }

    public static final void onSeriesClicked(VodFragment fragment, Favorite series, View poster, View titleView) {
        fragment.navigateToSeries(series, poster, titleView);
    }

    private final void navigateToMovie(Stream movie, View poster, View titleView) {
        // The detail screen is built from the stream id alone.
        MovieDetailFragment fragment = MovieDetailFragment.FACTORY.newInstance(movie.getStreamId());
        TransitionSet transitionSet = new TransitionSet();
        // ChangeBounds with ChangeTransform moves and resizes the shared poster and title into the
        // detail screen, while the detail fades in and this fragment fades out.
        transitionSet.addTransition(new ChangeBounds());
        transitionSet.addTransition(new ChangeTransform());
        fragment.setSharedElementEnterTransition(transitionSet);
        fragment.setEnterTransition(new Fade());
        this.setExitTransition(new Fade());
        // Pairs the clicked row's title and poster views with the names "title" and "poster" for
        // navigateTo's shared-element transition.
        this.navigateTo(fragment, new Pair[] {new Pair(titleView, "title"), new Pair(poster, "poster")});
    }

    private final void navigateToSeries(Favorite series, View poster, View titleView) {
        // Mirrors navigateToMovie but keys the detail screen on the series id, so changes to one
        // transition setup should be made in both.
        SeriesInfoFragment fragment = SeriesInfoFragment.Companion.newInstance(series.getSeriesId());
        TransitionSet transitionSet = new TransitionSet();
        transitionSet.addTransition(new ChangeBounds());
        transitionSet.addTransition(new ChangeTransform());
        fragment.setSharedElementEnterTransition(transitionSet);
        fragment.setEnterTransition(new Fade());
        this.setExitTransition(new Fade());
        this.navigateTo(fragment, new Pair[] {new Pair(titleView, "title"), new Pair(poster, "poster")});
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_main_vod, container, false);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // getString falls back to the current value's name, so arguments without "type" leave
            // contentType unchanged. A stored "SERIES" maps back to ContentType.SERIES, and an
            // unknown name would make valueOf throw IllegalArgumentException.
            contentType = ContentType.valueOf(arguments.getString("type", contentType.name()));
        }
        String title = contentType == ContentType.MOVIE ?
                "Movies on Demand" : "Series on Demand";
        // Used without a null check, so the layout must contain txtTitle.
        TextView txtTitle = (TextView) this.findViewCached(ViewIds.txtTitle);
        txtTitle.setText(title);
        // The cast expects an FRecyclerView and throws for any other view type. A missing view is
        // simply skipped.
        RecyclerView recyclerView = (FRecyclerView) this.findViewCached(ViewIds.recyclerView);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        }

        // This second lookup hits the cache filled just above.
        recyclerView = (FRecyclerView) this.findViewCached(ViewIds.recyclerView);
        if (recyclerView != null) {
            // The lazy row adapter outlives the view, so a recreated view receives the same
            // adapter instance.
            recyclerView.setAdapter(this.getRowAdapter());
        }

        // Runs after the adapter is attached, so loaded categories have a list to appear in.
        this.loadContent();
    }

    private final SlimAdapter getRowAdapter() {
        return (SlimAdapter) this.rowAdapterLazy.getValue();
    }

    private final ServerInfo getServerInfo() {
        return (ServerInfo) this.serverInfoLazy.getValue();
    }

    private final Account getUser() {
        return (Account) this.userLazy.getValue();
    }

    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                // Without a root view, nothing is looked up or cached.
                return null;
            }

            view = root.findViewById(id);
            // A missing id is cached as null, which the null check above treats as a miss, so the
            // next call searches again.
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

    public static final class Factory {
        /**
         * The private constructor leaves Companion as the only Factory instance.
         */
        private Factory() {
        }

        @NotNull
        public final VodFragment create(@NotNull ContentType type) {
            VodFragment fragment = new VodFragment();
            // Setting the field directly makes the type correct for a fragment shown right away,
            // while the arguments below carry it across recreation.
            VodFragment.setContentType(fragment, type);
            Bundle arguments = new Bundle();
            arguments.putString("type", type.name());
            fragment.setArguments(arguments);
            return fragment;
        }
    }
}
