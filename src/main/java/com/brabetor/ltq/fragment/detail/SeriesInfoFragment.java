package com.brabetor.ltq.fragment.detail;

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

import com.commit451.youtubeextractor.YouTubeExtractor;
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

/**
 * Detail screen for the series with id seriesId. Title and poster come from StreamRepository;
 * info, related series and the trailer are loaded from there and the server.
 */
public final class SeriesInfoFragment extends BaseFragment implements SeasonsFragment.EpisodeListener {
    /**
     * Fixed order that the getters below index into: 0 user, 1 server, 2 prefs, 3 adapter.
     * Reordering it breaks the getter indexes.
     */
    static final g.h.g_2[] delegatedProperties;
    public static final SeriesInfoFragment.Companion Companion;
    private int seriesId;
    private ShowInfo showInfo;
    private HashMap viewCache;
    /**
     * Subscriptions from loadTrailer and bindDetails are passed into this one holder.
     */
    private final d.b.b.a_2 disposables = new d.b.b.a_2();
    /**
     * Shared with helper classes through episodesBySeasonOf. It starts empty on each new fragment.
     */
    private HashMap<Integer, List<Episode>> episodesBySeason = new HashMap<>();
    /**
     * Each provider runs on the first getValue call through the matching getter.
     */
    private final g.e_2 userLazy = g.f_2.a(UserProvider.INSTANCE);
    private final g.e_2 serverLazy = g.f_2.a(ServerProvider.INSTANCE);
    private final g.e_2 prefsLazy = g.f_2.a(new PrefsProvider(this));
    private final g.e_2 adapterLazy = g.f_2.a(new RelatedAdapterProvider(this));

    static {
        g.h.g_2[] properties = new g.h.g_2[4];
        g.f.b.l userProperty = new g.f.b.l(g.f.b.o.a(SeriesInfoFragment.class), "user", "getUser()Lcom/brabetor/core/data/UserInfo;");
        g.f.b.o.a(userProperty);
        properties[0] = userProperty;
        g.f.b.l serverProperty = new g.f.b.l(g.f.b.o.a(SeriesInfoFragment.class), "server", "getServer()Lcom/brabetor/core/data/ServerInfo;");
        g.f.b.o.a(serverProperty);
        properties[1] = serverProperty;
        g.f.b.l prefsProperty = new g.f.b.l(g.f.b.o.a(SeriesInfoFragment.class), "prefs", "getPrefs()Lcom/brabetor/ltq/utils/Prefs;");
        g.f.b.o.a(prefsProperty);
        properties[2] = prefsProperty;
        g.f.b.l adapterProperty = new g.f.b.l(g.f.b.o.a(SeriesInfoFragment.class), "adapter", "getAdapter()Lnet/idik/lib/slimadapter/SlimAdapter;");
        g.f.b.o.a(adapterProperty);
        properties[3] = adapterProperty;
        delegatedProperties = properties;
        Companion = new SeriesInfoFragment.Companion(null);
    }

    /**
     * These static accessors give listener and consumer classes in this package access to private
     * members.
     */
    public static final h.a.a.a.e_2 adapterOf(SeriesInfoFragment fragment) {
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
     * Looked up in the repository on every call and never cached. Callers allow for null, except
     * bindDetails, which throws.
     */
    private final Favorite getSeries() {
        return StreamRepository.INSTANCE.getSeriesById(seriesId);
    }

    private final void loadTrailer() {
        YouTubeExtractor extractor = new YouTubeExtractor.Builder().build();
        ShowInfo info = this.showInfo;
        String trailerUrl;
        // A missing info object or trailer URL becomes an empty string, which is still passed to
        // the extractor.
        if (info == null || (trailerUrl = info.getYoutubeTrailer()) == null) {
            trailerUrl = "";
        }
        // TrailerLoader handles the result and TrailerErrorConsumer handles errors. The
        // subscription is kept with the others.
        d.b.b.b_2 disposable = extractor.extract(trailerUrl).b(d.b.h.b_2.b()).a(d.b.a.b.b_2.a()).a(new TrailerLoader(this), TrailerErrorConsumer.INSTANCE);
        disposables.b(disposable);
    }

    /**
     * Title and poster are bound from local data before the network request, so they show while
     * the info loads.
     */
    private final void bindDetails() {
        showMessage("Loading info...");
        TextView view = (TextView) findCachedView(ViewIds.title);
        Favorite series = getSeries();
        view.setText(series != null ? series.getName() : null);
        c.a.a.n requests = c.a.a.c_2.a(this);
        Favorite series1 = getSeries();
        c.a.a.k_2<Drawable> request = requests.a(series1 != null ? series1.getCover() : null);
        request.a(new c.a.a.g.e_2().c(R.drawable.poster)
                .a(R.drawable.poster));
        request.a((ImageView) findCachedView(ViewIds.imgPoster));
        this.disposables.a();
        // Uses the domain resolved for k() and the user's credentials. SeriesInfoInterceptor sees
        // each result before SeriesInfoConsumer does.
        this.disposables.b(XCodesServiceFactory.Companion.create$default(XCodesServiceFactory.Companion, AppConfig.INSTANCE.resolveDomain(k()), getUser().getUsername(), getUser().getPassword(), false, 8, null)
                .getSeriesInfo(seriesId).b(new SeriesInfoInterceptor(this)).b(d.b.h.b_2.b()).a(d.b.a.b.b_2.a()).a(new SeriesInfoConsumer(this), new SeriesInfoErrorConsumer(this)));
        d.b.b.a_2 disposables = this.disposables;
        StreamRepository repository = StreamRepository.INSTANCE;
        Favorite series2 = getSeries();
        // A series missing from the repository throws here, after the title, poster and info
        // request have already started.
        if (series2 == null) {
            throw new NullPointerException();
        }
        disposables.b(repository.getRelatedSeries(series2, 3L).a(new RelatedSeriesConsumer(this), RelatedSeriesErrorConsumer.INSTANCE));
    }

    /**
     * The icon is filled only for an existing series marked as favorite. An unknown series shows
     * the empty icon.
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
    public void O() {
        // The view cache is cleared after super, so the next findCachedView looks views up again
        // from B().
        disposables.c();
        super.O();
        clearViewCache();
    }

    @Override
    public boolean isTvLayout() {
        b.j.a.n manager = p();
        if (manager != null) {
            manager.d();
        }
        return true;
    }

    public static final void setShowInfoOf(SeriesInfoFragment fragment, ShowInfo showInfo) {
        fragment.showInfo = showInfo;
    }

    public static final void setSeriesIdOf(SeriesInfoFragment fragment, int seriesId) {
        fragment.seriesId = seriesId;
    }

    @Override
    @Nullable
    public View a(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so the inflated view is returned without being added to
        // container.
        return inflater.inflate(R.layout.fragment_new_series_detail, container, false);
    }

    @Override
    public void a(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        HomeActivity activity = getHomeActivity();
        if (activity != null) {
            activity.hideTopbar();
        }
        v().getDimensionPixelSize(R.dimen._3sdp);
        RecyclerView related = (RecyclerView) findCachedView(ViewIds.rvRelated);
        // Orientation 1 is LinearLayoutManager.VERTICAL, and items are not laid out in reverse.
        related.setLayoutManager(new LinearLayoutManager(k(), 1, false));
        RecyclerView related1 = (RecyclerView) findCachedView(ViewIds.rvRelated);
        related1.setAdapter(getRelatedAdapter());
        ((ImageView) findCachedView(ViewIds.btnFavorite)).requestFocus();
        ((ImageView) findCachedView(ViewIds.btnBack)).setOnClickListener(new BackClickListener(this));
        ((ImageView) findCachedView(ViewIds.btnSeasons)).setOnClickListener(new SeasonsClickListener(this));
        ((ImageView) findCachedView(ViewIds.btnFavorite)).setOnClickListener(new FavoriteClickListener(this));
        // The icon is set before the info request, so it reflects the stored favorite state at
        // once.
        updateFavoriteIcon();
        bindDetails();
    }

    /**
     * Throws NullPointerException when k() is null. Otherwise it passes the whole list and the
     * start index, using the player name saved in prefs.
     */
    @Override
    public void playEpisodes(@NotNull List<Episode> list, int index) {
        Context context = k();
        if (context == null) {
            throw new NullPointerException();
        }
        PlayerUtilsKt.openPlaylistWithPlayer(list, context, getPrefs().getPlayerName(), getUser(), getServer(), index);
    }

    /**
     * If there is no activity, nothing happens. If the caster check fails, the cast button is
     * refreshed instead of sending the episode.
     */
    @Override
    public void castEpisode(@NotNull Episode episode) {
        HomeActivity activity = getHomeActivity();
        if (activity != null) {
            com.mradzinski.caster.f_2 caster = activity.getCaster();
            if (caster != null && caster.c()) {
                com.mradzinski.caster.f_2 caster1 = activity.getCaster();
                if (caster1 != null) {
                    com.mradzinski.caster.i_2 player = caster1.b();
                    if (player != null) {
                        com.mradzinski.caster.m.a_2 builder = new com.mradzinski.caster.m.a_2(episode.getStreamUrl(getUser(), getServer()));
                        builder.b(1);
                        builder.a("videos/mp4");
                        builder.a(2);
                        ShowInfo info = episode.getInfo();
                        builder.b(info != null ? info.getMovieImage() : null);
                        player.a(builder.a());
                    }
                }
            } else {
                HomeActivity activity1 = getHomeActivity();
                if (activity1 != null) {
                    activity1.refreshCastButton();
                }
            }
        }
    }

    /**
     * A null player does nothing. With no context, or when the app is not installed, the install
     * dialog is shown instead of playing.
     */
    @Override
    public void playEpisodeWith(@NotNull Episode episode, @Nullable AppInfo player) {
        if (player != null) {
            Context context = k();
            if (context != null && PlayerUtilsKt.isAppInstalled(context, player.getPackageName())) {
                Context context1 = k();
                if (context1 != null) {
                    PlayerUtilsKt.openVideoUrl(context1, episode.getStreamUrl(getUser(), getServer()), player.getPackageName());
                }
            } else {
                PlayerUtilsKt.showInstallDialog(this, player);
            }
        }
    }

    /**
     * Index 3 must match the adapter entry in delegatedProperties. The property local is read but
     * not used.
     */
    private final h.a.a.a.e_2 getRelatedAdapter() {
        g.e_2 adapterLazy = this.adapterLazy;
        g.h.g_2 property = delegatedProperties[3];
        return (h.a.a.a.e_2) adapterLazy.getValue();
    }

    private final AppPreferences getPrefs() {
        g.e_2 prefsLazy = this.prefsLazy;
        g.h.g_2 property = delegatedProperties[2];
        return (AppPreferences) prefsLazy.getValue();
    }

    private final ServerInfo getServer() {
        g.e_2 serverLazy = this.serverLazy;
        g.h.g_2 property = delegatedProperties[1];
        return (ServerInfo) serverLazy.getValue();
    }

    private final Account getUser() {
        g.e_2 userLazy = this.userLazy;
        g.h.g_2 property = delegatedProperties[0];
        return (Account) userLazy.getValue();
    }

    /**
     * Caches views by id on first lookup. Before B() returns a root view this returns null and
     * stores nothing.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        // A null stored for an id is looked up again on every call.
        if (view == null) {
            View root = B();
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
        // The map is emptied, not dropped, so later lookups refill it.
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    public static final class Companion {
        private Companion() {}

        @NotNull
        public final SeriesInfoFragment newInstance(int seriesId) {
            SeriesInfoFragment fragment = new SeriesInfoFragment();
            SeriesInfoFragment.setSeriesIdOf(fragment, seriesId);
            return fragment;
        }

        /**
         * The marker argument is ignored. The constructor only delegates to the private one.
         */
        public Companion(g.f.b.g_2 marker) {
            this();
        }
    }
}
