/*
 * Shows the detail page of one series: title and cover, series info fetched from the server, a
 * short list of related series, a favorite toggle, and episode playback on a chosen player or a
 * connected cast device. onViewCreated wires the views and then calls bindDetails, which starts
 * the info request and the related-series query. Their results come back on the main thread to
 * consumer classes that call back in through the static accessor methods. All subscriptions share
 * one CompositeDisposable, which bindDetails and onDestroyView clear. The series is looked up
 * again from StreamRepository by seriesId each time it is needed.
 */
package com.brabetor.ltq.fragment.detail;

import kotlin.Lazy;
import kotlin.LazyKt;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import androidx.fragment.app.FragmentManager;

import net.idik.lib.slimadapter.SlimAdapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.commit451.youtubeextractor.YouTubeExtractor;
import com.mradzinski.caster.Caster;
import com.mradzinski.caster.CasterPlayer;
import com.mradzinski.caster.MediaData;
import com.brabetor.ltq.detail.BackClickListener;
import com.brabetor.ltq.detail.ErrorConsumer;
import com.brabetor.ltq.detail.PrefsProvider;
import com.brabetor.ltq.detail.SeriesDetailsFragment;
import com.brabetor.ltq.detail.ServerProvider;
import com.brabetor.ltq.detail.StreamGrouper;
import com.brabetor.ltq.detail.TrailerLoader;
import com.brabetor.ltq.detail.UserProvider;
import com.playbackiptvq.playbackiptvq.R;
import app.api.StreamRepository;
import app.api.XCodesServiceFactory;
import com.brabetor.core.data.Account;
import com.brabetor.core.data.Episode;
import com.brabetor.core.data.Favorite;
import com.brabetor.core.data.ServerInfo;
import com.brabetor.core.data.ShowInfo;
import com.brabetor.ltq.ViewIds;
import com.brabetor.ltq.activity.HomeActivity;
import com.brabetor.ltq.fragment.BaseFragment;
import com.brabetor.ltq.model.AppInfo;
import com.brabetor.ltq.ui.AppConfig;
import com.brabetor.ltq.ui.AppPreferences;
import com.brabetor.ltq.ui.PlayerUtilsKt;

import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SeriesInfoFragment extends BaseFragment implements SeriesDetailsFragment.EpisodeListener {
    /**
     * Holds newInstance and is assigned once in the static initializer below.
     */
    public static final SeriesInfoFragment.Companion Companion;
    /**
     * Key for every getSeries lookup and for the info request. newInstance sets it, and
     * onViewCreated sets it again from the arguments.
     */
    private int seriesId;
    /**
     * Set from outside through setShowInfoOf. loadTrailer reads its trailer link from here.
     */
    private ShowInfo showInfo;
    /**
     * Raw map from view id to view, created on the first findCachedView call.
     */
    private HashMap viewCache;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Season-keyed episode lists. It is reachable from outside only through episodesBySeasonOf, so
     * anything filling it works on this same map instance.
     */
    private HashMap<Integer, List<Episode>> episodesBySeason = new HashMap<>();
    /**
     * Each lazy value is built on first access by its provider. The adapter is shared by
     * onViewCreated and adapterOf, so the list view and its data updates use one adapter instance.
     */
    private final Lazy userLazy = LazyKt.lazy(UserProvider.INSTANCE);
    private final Lazy serverLazy = LazyKt.lazy(ServerProvider.INSTANCE);
    private final Lazy prefsLazy = LazyKt.lazy(new PrefsProvider(this));
    private final Lazy adapterLazy = LazyKt.lazy(new RelatedAdapterProvider(this));

    static {
        Companion = new SeriesInfoFragment.Companion();
    }

    /**
     * These static accessors let other classes reach private members; each one only forwards to
     * the matching private method or field.
     */
    public static final SlimAdapter adapterOf(SeriesInfoFragment fragment) {
        return fragment.getRelatedAdapter();
    }

    public static final HashMap episodesBySeasonOf(SeriesInfoFragment fragment) {
        return fragment.episodesBySeason;
    }

    public static final Favorite seriesOf(SeriesInfoFragment fragment) {
        return fragment.getSeries();
    }

    public static final void loadTrailerOf(SeriesInfoFragment fragment) {
        fragment.loadTrailer();
    }

    public static final void bindDetailsOf(SeriesInfoFragment fragment) {
        fragment.bindDetails();
    }

    public static final void updateFavoriteIconOf(SeriesInfoFragment fragment) {
        fragment.updateFavoriteIcon();
    }

    /**
     * Not cached: every call goes to StreamRepository, and callers must handle a null result.
     */
    private final Favorite getSeries() {
        return StreamRepository.INSTANCE.getSeriesById(seriesId);
    }

    private final void loadTrailer() {
        YouTubeExtractor extractor = new YouTubeExtractor.Builder().build();
        ShowInfo info = this.showInfo;
        String trailerUrl;
        // With no info yet, or info without a trailer link, the extraction request is still made,
        // using an empty string.
        if (info == null || (trailerUrl = info.getYoutubeTrailer()) == null) {
            trailerUrl = "";
        }
        // TrailerLoader handles the result and ErrorConsumer handles errors. The
        // subscription is kept with the others.
        Disposable disposable = extractor.extract(trailerUrl).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new TrailerLoader(this), ErrorConsumer.INSTANCE);
        disposables.add(disposable);
    }

    private final void bindDetails() {
        showMessage("Loading info...");
        TextView view = (TextView) findCachedView(ViewIds.title);
        Favorite series = getSeries();
        // Title and cover each fetch the series separately. A null series leaves the title empty
        // and gives Glide a null model, which shows the error drawable set below.
        view.setText(series != null ? series.getName() : null);
        RequestManager requests = Glide.with(this);
        Favorite shownSeries = getSeries();
        RequestBuilder<Drawable> request = requests.load(shownSeries != null ? shownSeries.getCover() : null);
        request.apply(new RequestOptions().placeholder(R.drawable.poster)
                .error(R.drawable.poster));
        request.into((ImageView) findCachedView(ViewIds.imgPoster));
        // Disposes every running subscription, including a trailer extraction, before the new
        // requests start, so results from an earlier bind cannot arrive after this one.
        this.disposables.clear();
        // Uses the domain resolved for getContext() and the user's credentials. StreamGrouper sees
        // each result before SeriesInfoConsumer does.
        this.disposables.add(XCodesServiceFactory.Companion.create(XCodesServiceFactory.Companion, AppConfig.INSTANCE.resolveDomain(getContext()), getUser().getUsername(), getUser().getPassword(), false, 8, null)
                .getSeriesInfo(seriesId).doOnNext(new StreamGrouper(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SeriesInfoConsumer(this), new SeriesInfoErrorConsumer(this)));
        CompositeDisposable disposables = this.disposables;
        StreamRepository repository = StreamRepository.INSTANCE;
        Favorite relatedTo = getSeries();
        // The related query needs the series itself. When the repository has no entry for
        // seriesId, this throws before the related list is requested, while the info request above
        // is already running.
        if (relatedTo == null) {
            throw new NullPointerException();
        }
        disposables.add(repository.getRelatedSeries(relatedTo, 3L).subscribe(new RelatedSeriesConsumer(this), ErrorConsumer.INSTANCE));
    }

    /**
     * The filled icon appears only for a series that is found and marked as favorite; an unknown
     * id shows the empty icon.
     */
    private final void updateFavoriteIcon() {
        Favorite series = getSeries();
        if (series != null && series.isFavorite()) {
            ((ImageView) findCachedView(ViewIds.btnFavorite))
                    .setImageResource(R.drawable.ic_favorite_filled);
        } else {
            ((ImageView) findCachedView(ViewIds.btnFavorite))
                    .setImageResource(R.drawable.ic_favorite_empty);
        }
    }

    @Override
    public void onDestroyView() {
        // The view cache is cleared after super, so the next findCachedView looks views up again
        // from getView(). The set is cleared, not disposed, so that the next view can load again.
        disposables.clear();
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public boolean onBackPressed() {
        // Returns true whether or not a back stack pop was requested.
        FragmentManager manager = getFragmentManager();
        if (manager != null) {
            manager.popBackStack();
        }
        return true;
    }

    /**
     * Write access for code outside the class. This must run before loadTrailer for the trailer
     * link to be used.
     */
    public static final void setShowInfoOf(SeriesInfoFragment fragment, ShowInfo showInfo) {
        fragment.showInfo = showInfo;
    }

    public static final void setSeriesIdOf(SeriesInfoFragment fragment, int seriesId) {
        fragment.seriesId = seriesId;
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_new_series_detail, container, false);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fragment the system recreates is built without newInstance: the id comes from its arguments.
        Bundle arguments = getArguments();
        if (arguments != null) {
            // getInt gives 0 when the key is missing, so arguments without seriesId overwrite an
            // id set earlier with 0.
            seriesId = arguments.getInt("seriesId");
        }
        HomeActivity activity = getHomeActivity();
        if (activity != null) {
            activity.hideTopbar();
        }
        getResources().getDimensionPixelSize(R.dimen._3sdp);
        RecyclerView related = (RecyclerView) findCachedView(ViewIds.rvRelated);
        // findCachedView only works from this point on, because getView() now returns the inflated
        // root.
        related.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        ((RecyclerView) findCachedView(ViewIds.rvRelated)).setAdapter(getRelatedAdapter());
        ((ImageView) findCachedView(ViewIds.btnFavorite)).requestFocus();
        ((ImageView) findCachedView(ViewIds.btnBack)).setOnClickListener(new BackClickListener(this));
        ((ImageView) findCachedView(ViewIds.btnSeasons)).setOnClickListener(new SeasonsClickListener(this));
        ((ImageView) findCachedView(ViewIds.btnFavorite)).setOnClickListener(new FavoriteClickListener(this));
        // The icon is set before bindDetails runs, so it still shows the repository state if
        // bindDetails throws for an unknown series.
        updateFavoriteIcon();
        bindDetails();
    }

    /**
     * Throws NullPointerException when getContext() is null. Otherwise it passes the whole list and the
     * start index, using the player name saved in prefs.
     */
    @Override
    public void onEpisodeListChanged(@NotNull List<Episode> list, int index) {
        Context context = getContext();
        if (context == null) {
            throw new NullPointerException();
        }
        PlayerUtilsKt.openPlaylistWithPlayer(list, context, getPrefs().getVodPlayer(), getUser(), getServer(), index);
    }

    @Override
    public void onEpisodeSelected(@NotNull Episode episode) {
        // The episode goes to the cast device only when the activity's caster reports a connection
        // and has a player. With no connection the cast button is refreshed instead, and without
        // the activity nothing happens.
        HomeActivity activity = getHomeActivity();
        if (activity != null) {
            Caster caster = activity.getCaster();
            if (caster != null && caster.isConnected()) {
                Caster connectedCaster = activity.getCaster();
                if (connectedCaster != null) {
                    CasterPlayer player = connectedCaster.getPlayer();
                    if (player != null) {
                        // The stream URL is built from the lazily loaded account and server.
                        MediaData.Builder builder = new MediaData.Builder(episode.getStreamUrl(getUser(), getServer()));
                        builder.setStreamType(1);
                        builder.setContentType("video/mp4");
                        builder.setMediaType(2);
                        ShowInfo info = episode.getInfo();
                        builder.setTitle(info != null ? info.getMovieImage() : null);
                        player.loadMediaAndPlay(builder.build());
                    }
                }
            } else {
                HomeActivity homeActivity = getHomeActivity();
                if (homeActivity != null) {
                    homeActivity.refreshCastButton();
                }
            }
        }
    }

    @Override
    public void onEpisodeOpenWith(@NotNull Episode episode, @Nullable AppInfo player) {
        // A null player means there is nothing to open, so the call is ignored.
        if (player != null) {
            Context context = getContext();
            // A null context also takes the else branch and shows the install dialog, the same as
            // a player that is not installed.
            if (context != null && PlayerUtilsKt.isAppInstalled(context, player.getPackageName())) {
                Context playerContext = getContext();
                if (playerContext != null) {
                    PlayerUtilsKt.openVideoUrl(playerContext, episode.getStreamUrl(getUser(), getServer()), player.getPackageName());
                }
            } else {
                PlayerUtilsKt.showInstallDialog(this, player);
            }
        }
    }

    /**
     * These casts are unchecked. Each lazy provider must return the matching type, or its getter
     * throws ClassCastException.
     */
    private final SlimAdapter getRelatedAdapter() {
        return (SlimAdapter) this.adapterLazy.getValue();
    }

    private final AppPreferences getPrefs() {
        return (AppPreferences) this.prefsLazy.getValue();
    }

    private final ServerInfo getServer() {
        return (ServerInfo) this.serverLazy.getValue();
    }

    private final Account getUser() {
        return (Account) this.userLazy.getValue();
    }

    /**
     * Caches views by id on first lookup. Before getView() returns a root view this returns null and
     * stores nothing.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        // A null stored for an id missing from the layout counts as a miss, so that id is looked
        // up again on every call.
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void clearViewCache() {
        // Only empties the map; the map object is kept for the next view.
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Factory holder in the shape of a Kotlin companion object, reached through the static
     * Companion field.
     */
    public static final class Companion {
        private Companion() {}

        @NotNull
        public final SeriesInfoFragment newInstance(int seriesId) {
            SeriesInfoFragment fragment = new SeriesInfoFragment();
            // The id goes into both the field and the arguments. The field covers this instance at
            // once, and the arguments survive recreation, where onViewCreated reads them back.
            SeriesInfoFragment.setSeriesIdOf(fragment, seriesId);
            Bundle arguments = new Bundle();
            arguments.putInt("seriesId", seriesId);
            fragment.setArguments(arguments);
            return fragment;
        }
    }
}
