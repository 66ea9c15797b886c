/*
 * Live TV home page with three horizontal rows: favourite live streams, movies outside locked
 * categories, and series by last change. Each row is filled by showRow, which subscribes the row's
 * Flowable and replaces the adapter data on every emission. All three subscriptions share one
 * CompositeDisposable that is cleared in onDestroyView. The static helpers let the item binders
 * open a channel in LivePlayerActivity or push a movie or series detail page.
 */
package com.brabetor.ltq.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.StreamRepository;

import com.brabetor.core.data.Account;
import com.brabetor.core.data.Favorite;
import com.brabetor.core.data.ServerInfo;
import com.brabetor.core.data.Stream;
import com.brabetor.ltq.ViewIds;
import com.brabetor.ltq.activity.LivePlayerActivity;
import com.brabetor.ltq.base.BaseSubFragment;
import com.brabetor.ltq.detail.MovieDetailFragment;
import com.brabetor.ltq.detail.ServerProvider;
import com.brabetor.ltq.fragment.detail.SeriesInfoFragment;
import com.brabetor.ltq.fragment.home.FavoriteAdapterProvider;
import com.brabetor.ltq.fragment.home.MovieAdapterProvider;
import com.playbackiptvq.playbackiptvq.R;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;

import net.idik.lib.slimadapter.SlimAdapter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Live TV page: rows of the favourite channels, the newest movies and the newest series. A channel
 * click opens LivePlayerActivity with the stream id, a card click opens its detail page.
 */
public final class LiveTvFragment extends BaseSubFragment {
    /**
     * Lazy caches the first value. This fragment keeps the Account read on the first userOf call
     * and does not see later changes in Prefs.
     */
    private final Lazy userLazy = LazyKt.lazy(AccountProvider.instance);
    /**
     * Like userLazy, the server info is read once on first use and cached.
     */
    private final Lazy serverInfoLazy = LazyKt.lazy(ServerProvider.INSTANCE);
    /**
     * Each adapter is built once per fragment on first use and reused whenever showRow is called.
     */
    private final Lazy favoriteAdapter = LazyKt.lazy(new FavoriteAdapterFactory(this));
    private final Lazy movieAdapter = LazyKt.lazy(new MovieAdapterProvider(this));
    private final Lazy seriesAdapter = LazyKt.lazy(new FavoriteAdapterProvider(this));
    /**
     * Holds the three row subscriptions so onDestroyView can stop them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public static final Account userOf(LiveTvFragment fragment) {
        return (Account) fragment.userLazy.getValue();
    }

    public static final ServerInfo serverInfoOf(LiveTvFragment fragment) {
        return (ServerInfo) fragment.serverInfoLazy.getValue();
    }

    /**
     * The intent carries only the stream id, under the extra "stream".
     */
    public static final void openChannel(LiveTvFragment fragment, Stream channel) {
        Intent intent = new Intent(fragment.getContext(), LivePlayerActivity.class);
        intent.putExtra("stream", channel.getStreamId());
        fragment.startActivity(intent);
    }

    public static final void onMovieClicked(LiveTvFragment fragment, Stream movie, View poster, View titleView) {
        // Each Pair joins a view with the name "title" or "poster" for navigateTo. The detail page
        // gets only the stream id.
        fragment.navigateTo(MovieDetailFragment.FACTORY.newInstance(movie.getStreamId()), new Pair[] {new Pair(titleView, "title"), new Pair(poster, "poster")});
    }

    public static final void openSeries(LiveTvFragment fragment, Favorite series, View poster, View titleView) {
        // Same as onMovieClicked but keyed by series id. The title and poster views are passed in
        // the same order.
        fragment.navigateTo(SeriesInfoFragment.Companion.newInstance(series.getSeriesId()), new Pair[] {new Pair(titleView, "title"), new Pair(poster, "poster")});
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_live_tv, container, false);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bits 1 and 4 leave tvArchive false and the default order; favoritesOnly is true.
        this.showRow(view, ViewIds.rvFavorites, StreamRepository.getLiveStreams(StreamRepository.INSTANCE, false, true, null, 5, null), (SlimAdapter) this.favoriteAdapter.getValue());
        this.showRow(view, ViewIds.rvMovies, StreamRepository.INSTANCE.moviesExcludingLockedCategories(), (SlimAdapter) this.movieAdapter.getValue());
        this.showRow(view, ViewIds.rvSeries, StreamRepository.INSTANCE.seriesByLastModified(), (SlimAdapter) this.seriesAdapter.getValue());
    }

    /**
     * No observeOn is applied here, so updateData runs on whatever thread the Flowable emits on.
     * Errors go to ErrorPrinter instead of ending in an unhandled error.
     */
    private final void showRow(View view, int id, Flowable rows, SlimAdapter adapter) {
        RecyclerView row = (RecyclerView) view.findViewById(id);
        row.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.HORIZONTAL, false));
        row.setAdapter(adapter);
        this.disposables.add(rows.subscribe(items -> adapter.updateData((List) items), ErrorPrinter.INSTANCE));
    }

    @Override
    public void onDestroyView() {
        // clear disposes every row subscription but leaves the CompositeDisposable usable, so a
        // recreated view can add new ones.
        this.disposables.clear();
        super.onDestroyView();
    }
}
