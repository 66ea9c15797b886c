/*
 * Shows one movie's detail screen. The title and poster come from the local StreamRepository entry
 * for movieId, then a network request fetches the movie info and the repository supplies related
 * streams for a vertical list. Factory.newInstance stores the id both in a field and in the
 * arguments; onViewCreated reads it back, wires the buttons, sets the favorite icon and starts
 * loadDetails. Every Rx subscription goes into one CompositeDisposable, which loadDetails and
 * onDestroyView clear. The static ...Of methods give the consumer and listener classes of this
 * package access to private members and fields.
 */
package com.brabetor.ltq.detail;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import androidx.fragment.app.FragmentManager;

import net.idik.lib.slimadapter.SlimAdapter;

import android.app.Activity;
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
import com.playbackiptvq.playbackiptvq.R;
import app.api.ApiServiceFactory;
import app.api.StreamRepository;
import com.brabetor.core.data.Account;
import com.brabetor.core.data.ServerInfo;
import com.brabetor.core.data.ShowInfo;
import com.brabetor.core.data.Stream;
import com.brabetor.ltq.ViewIds;
import com.brabetor.ltq.activity.BaseActivity;
import com.brabetor.ltq.activity.HomeActivity;
import com.brabetor.ltq.fragment.BaseFragment;
import com.brabetor.ltq.ui.AppConfig;
import com.brabetor.ltq.ui.AppPreferences;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MovieDetailFragment extends BaseFragment {
	public static final MovieDetailFragment.Factory FACTORY;
	/**
	 * Key for the repository lookup and for the movie-info request; it stays 0 until the factory
	 * or the arguments set it.
	 */
	private int movieId;
	private ShowInfo streamInfo;
	/**
	 * Raw map from view id to the view found for it; it is made on the first lookup and emptied in
	 * onDestroyView.
	 */
	private HashMap viewCache;
	private final CompositeDisposable disposables = new CompositeDisposable();
	/**
	 * Each Lazy runs its provider on the first getValue and returns that same value afterwards, so
	 * the related adapter outlives the view and is set again on a recreated list.
	 */
	private final Lazy userLazy = LazyKt.lazy(UserProvider.INSTANCE);
	private final Lazy serverLazy = LazyKt.lazy(ServerProvider.INSTANCE);
	private final Lazy prefsLazy = LazyKt.lazy(new PrefsProvider(this));
	private final Lazy adapterLazy = LazyKt.lazy(new RelatedAdapterProvider(this));

	static {
		FACTORY = new Factory();
	}

	public static final SlimAdapter adapterOf(MovieDetailFragment fragment) {
		return fragment.getAdapter();
	}

	public static final Stream movieOf(MovieDetailFragment fragment) {
		return fragment.getMovie();
	}

	public static final AppPreferences prefsOf(MovieDetailFragment fragment) {
		return fragment.getPrefs();
	}

	public static final ServerInfo serverOf(MovieDetailFragment fragment) {
		return fragment.getServer();
	}

	public static final Account userOf(MovieDetailFragment fragment) {
		return fragment.getUser();
	}

	public static final void loadTrailerOf(MovieDetailFragment fragment) {
		fragment.loadTrailer();
	}

	public static final void loadDetailsOf(MovieDetailFragment fragment) {
		fragment.loadDetails();
	}

	public static final void updateFavoriteIconOf(MovieDetailFragment fragment) {
		fragment.updateFavoriteIcon();
	}

	/**
	 * Looked up on every call, so callers see the repository's current entry, e.g. a changed
	 * favorite flag; the result is null when no stream has this id.
	 */
	private final Stream getMovie() {
		return StreamRepository.INSTANCE.getStreamById(this.movieId);
	}

	private final void loadTrailer() {
		YouTubeExtractor extractor = new YouTubeExtractor.Builder().build();
		ShowInfo streamInfo = this.streamInfo;
		String trailer;
		// Without streamInfo or a trailer id, the extractor is given an empty string. streamInfo
		// is only set through setStreamInfoOf.
		if(streamInfo == null || (trailer = streamInfo.getYoutubeTrailer()) == null) {
			trailer = "";
		}

		// Extraction runs on the io scheduler, and the result or the error is delivered on the
		// main thread.
		Disposable disposable = extractor.extract(trailer).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new TrailerExtractionConsumer(this), ErrorConsumer.INSTANCE);
		// Tracked so that onDestroyView, or a later loadDetails, cancels an extraction still in
		// flight.
		this.disposables.add(disposable);
	}

	private final void loadDetails() {
		this.showMessage("Loading info...");
		TextView title = (TextView)this.findCachedViewById(ViewIds.title);
		Stream movie = this.getMovie();
		title.setText(movie != null ? movie.getName() : null);
		RequestManager requestManager = Glide.with(this);
		Stream posterMovie = this.getMovie();
		RequestBuilder<Drawable> request = requestManager.load(posterMovie != null ? posterMovie.getStreamIcon() : null);
		request.apply(new RequestOptions().placeholder(R.drawable.poster).error(R.drawable.poster));
		request.into((ImageView)this.findCachedViewById(ViewIds.imgPoster));
		// Clearing before adding stops the requests of an earlier call, a pending trailer
		// extraction included, so only the newest results reach the view.
		this.disposables.clear();
		CompositeDisposable disposables = this.disposables;
		ApiServiceFactory.ApiServiceBuilder builder = ApiServiceFactory.Companion;
		String baseUrl = AppConfig.INSTANCE.getBaseUrl();
		Activity activity = this.getHomeActivity();
		String packageName;
		// Outside a HomeActivity, the package name and the signature hash go to the request as
		// empty strings.
		if(activity == null || (packageName = activity.getPackageName()) == null) {
			packageName = "";
		}

		String username = this.getUser().getUsername();
		BaseActivity baseActivity = this.getHomeActivity();
		String signatureHash;
		if(baseActivity == null || (signatureHash = baseActivity.getSignatureHash()) == null) {
			signatureHash = "";
		}

		// In the static create the mask 16 is 1 << 4, so the fifth parameter takes its default. The
		// null in that slot is ignored.
		disposables.add(ApiServiceFactory.ApiServiceBuilder.create(builder, baseUrl, packageName, username, signatureHash, null, 16, null).getMovieInfo(this.movieId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new MovieInfoConsumer(this), new MovieInfoErrorConsumer(this)));
		CompositeDisposable relatedDisposables = this.disposables;
		StreamRepository repository = StreamRepository.INSTANCE;
		Stream relatedTo = this.getMovie();
		// The info request has already been added by this point, so a missing stream throws only
		// after that request has started.
		if(relatedTo == null) {
			throw new NullPointerException();
		}

		// No schedulers are set here, so the consumer runs on whatever thread the repository's
		// stream emits on.
		relatedDisposables.add(repository.getRelatedStreams(relatedTo, 3L).subscribe(new RelatedStreamsConsumer(this), ErrorConsumer.INSTANCE));
	}

	private final void updateFavoriteIcon() {
		Stream movie = this.getMovie();
		// A missing movie shows the empty icon, the same as a movie that is not a favorite.
		if(movie != null && movie.isFavorite()) {
			((ImageView)this.findCachedViewById(ViewIds.btnFavorite)).setImageResource(R.drawable.ic_favorite_filled);
		} else {
			((ImageView)this.findCachedViewById(ViewIds.btnFavorite)).setImageResource(R.drawable.ic_favorite_empty);
		}
	}

	@Override
	public void onDestroyView() {
		// Pending requests are handled first, then the superclass, and the cached views are
		// dropped last, so later lookups go to the next root view. The set is cleared, not
		// disposed, so that the next view (back from the back stack) can load again.
		this.disposables.clear();
		super.onDestroyView();
		this.clearViewCache();
	}

	@Override
	public boolean onBackPressed() {
		FragmentManager fragmentManager = this.getFragmentManager();
		if(fragmentManager != null) {
			fragmentManager.popBackStack();
		}

		// Returns true whether or not a fragment manager was found.
		return true;
	}

	public static final void setStreamInfoOf(MovieDetailFragment fragment, ShowInfo streamInfo) {
		// loadTrailer reads this value when it builds the extraction request.
		fragment.streamInfo = streamInfo;
	}

	public static final void setMovieIdOf(MovieDetailFragment fragment, int movieId) {
		fragment.movieId = movieId;
	}

	@Override
	@Nullable
	public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view itself.
		return inflater.inflate(R.layout.fragment_new_movie_detail, container, false);
	}

	@Override
	public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// A fragment the system recreates is built without the factory: the id comes from its arguments.
		Bundle arguments = this.getArguments();
		if(arguments != null) {
			// getInt returns 0 when the key is absent.
			this.movieId = arguments.getInt("movieId");
		}

		HomeActivity activity = this.getHomeActivity();
		if(activity != null) {
			activity.hideTopbar();
		}

		RecyclerView relatedList = (RecyclerView)this.findCachedViewById(ViewIds.rvRelated);
		relatedList.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false));
		RecyclerView relatedListView = (RecyclerView)this.findCachedViewById(ViewIds.rvRelated);
		// The adapter comes from the lazy, so a view rebuilt from the back stack gets the same
		// adapter and its items.
		relatedListView.setAdapter(this.getAdapter());
		((ImageView)this.findCachedViewById(ViewIds.btnPlay)).requestFocus();
		((ImageView)this.findCachedViewById(ViewIds.btnBack)).setOnClickListener(new BackClickListener(this));
		((ImageView)this.findCachedViewById(ViewIds.btnPlay)).setOnClickListener(new PlayClickListener(this));
		((ImageView)this.findCachedViewById(ViewIds.btnFavorite)).setOnClickListener(new FavoriteClickListener(this));
		// The icon is set from local data before loadDetails starts the requests.
		this.updateFavoriteIcon();
		this.loadDetails();
	}

	private final SlimAdapter getAdapter() {
		return (SlimAdapter)this.adapterLazy.getValue();
	}

	private final AppPreferences getPrefs() {
		return (AppPreferences)this.prefsLazy.getValue();
	}

	private final ServerInfo getServer() {
		return (ServerInfo)this.serverLazy.getValue();
	}

	private final Account getUser() {
		return (Account)this.userLazy.getValue();
	}

	// looks a view up once and keeps it until the cache is cleared
	public View findCachedViewById(int id) {
		// The map is created on first use; clearViewCache empties it but keeps it.
		if(this.viewCache == null) {
			this.viewCache = new HashMap();
		}

		View view = (View)this.viewCache.get(id);
		// A null result is stored too, but it reads as a miss, so an id absent from the layout is
		// searched again on every call.
		if(view == null) {
			View root = this.getView();
			if(root == null) {
				// Before the view exists or after it is destroyed there is nothing to search, so
				// null is returned and nothing is cached.
				return null;
			}

			view = root.findViewById(id);
			this.viewCache.put(id, view);
		}

		return view;
	}

	@Override
	public void clearViewCache() {
		HashMap viewCache = this.viewCache;
		// The map is still null when no lookup has happened yet.
		if(viewCache != null) {
			viewCache.clear();
		}
	}

	/**
	 * This is the only shown way to set movieId. The id is kept in a field and in the fragment's
	 * arguments, which the system keeps when it recreates the fragment.
	 */
	public static final class Factory {
		/**
		 * The constructor is private, so FACTORY is the only instance.
		 */
		private Factory() {
		}

		@NotNull
		public final MovieDetailFragment newInstance(int movieId) {
			MovieDetailFragment fragment = new MovieDetailFragment();
			MovieDetailFragment.setMovieIdOf(fragment, movieId);
			Bundle arguments = new Bundle();
			arguments.putInt("movieId", movieId);
			// Kept in the arguments so that onViewCreated can restore the id after the system
			// recreates the fragment.
			fragment.setArguments(arguments);
			return fragment;
		}
	}
}
