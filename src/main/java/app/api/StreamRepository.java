/*
 * Keeps the offline Realm store of categories, live streams, movies, series, sources and TV guide
 * events, and answers the screens' queries from it. bindApi must run before observeAllCached: it
 * stores the api observables in static fields, and each one writes what it delivers to the store
 * through saveCategories, saveStreams or saveSeries, which carry the user's watch state and
 * favorites over from rows already stored. Read methods return either live Flowables of async
 * query results or unmanaged copies of single rows. Negative category ids pick generated lists
 * (all or favorites per content type). The static overloads fill defaults for the arguments whose
 * bit is set in mask.
 */
package app.api;

import com.brabetor.core.data.Account;
import com.brabetor.core.data.Category;
import com.brabetor.core.data.EpgEvent;
import com.brabetor.core.data.Favorite;
import com.brabetor.core.data.Source;
import com.brabetor.core.data.Stream;
import com.brabetor.core.data.Prefs;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Provides convenient access to stuff stored in the offline database
 */
public final class StreamRepository {

  /**
   * Only instance; the private constructor keeps callers on this shared object.
   */
  public static final StreamRepository INSTANCE = new StreamRepository();

  /* Api observables, set up by bindApi and concatenated by observeAllCached */
  private static Observable<List<Category>> liveCategories;
  private static Observable<List<Category>> movieCategories;
  private static Observable<List<Category>> seriesCategories;
  private static Observable<List<Stream>> liveStreams;
  private static Observable<List<Stream>> movieStreams;
  private static Observable<List<Favorite>> seriesItems;

  private StreamRepository() {
  }

  /**
   * Returns the logged in account
   */
  private Account currentAccount() {
    // Both the login check and any caller read the account fresh from Prefs each time, so a later
    // change to Prefs is seen at once.
    return Prefs.INSTANCE.getAccount();
  }

  /**
   * Returns a flowable of all series, most recently modified first.
   */
  @NotNull public Flowable<RealmResults<Favorite>> seriesByLastModified() {
    // The Realm is left open because the async results and the Flowable built on them stay bound
    // to it; the Flowable emits again whenever the stored series change.
    RealmQuery<Favorite> q = Realm.getDefaultInstance().where(Favorite.class)
      .sort("lastModified", Sort.DESCENDING);
    return q.findAllAsync()
      .asFlowable();
  }

  /**
   * Deletes all data and clears preferences from the app
   */
  public void clearCache() {
    // Account, user and source are reset before the rows go, so an observer of Prefs never sees an
    // account whose data is half deleted.
    Prefs.INSTANCE.setAccountId(0L);
    Prefs.INSTANCE.setUsername("");
    Prefs.INSTANCE.setSourceId(0L);
    // The next log-in syncs the emptied store at once, not a day later.
    Prefs.INSTANCE.setLastCacheUpdate(0L);
    Prefs.INSTANCE.setLastEpgUpdate(0L);
    // The Realm is closed by try-with-resources once the synchronous transaction has finished;
    // deleteAll empties every table, guide events and sources included.
    try (Realm realm = Realm.getDefaultInstance()) {
      realm.executeTransaction(db -> {
        db.deleteAll();
      });
    }
  }

  /**
   * Binds the api observables so that the content they deliver is stored in the database.
   */
  public void bindApi(@NotNull ContentApi api) {
    // Pipes data to realm
    liveCategories = api.liveCategories()
      .map(r -> {
        // The list is stored with its order and type set; the same list then flows on unchanged to
        // the subscriber of observeAllCached.
        saveCategories(r, "live");
        return r;
      })
      .doOnNext(r -> saveCategories(r, "live"));
    movieCategories = api.movieCategories()
      .map(r -> {
        saveCategories(r, "movie");
        return r;
      })
      .doOnNext(r -> saveCategories(r, "movie"));
    seriesCategories = api.seriesCategories()
      .map(r -> {
        saveCategories(r, "series");
        return r;
      })
      .doOnNext(r -> saveCategories(r, "series"));
    // Streams are tagged with their type in saveStreams, so the caller's lists come back with
    // streamType set as well.
    liveStreams = api.liveStreams()
      .doOnNext(r -> saveStreams(r, "live"));
    movieStreams = api.movieStreams()
      .doOnNext(r -> saveStreams(r, "movie"));
    // Nothing is stored until observeAllCached is subscribed, since these are only observable
    // definitions.
    seriesItems = api.seriesItems()
      .doOnNext(r -> saveSeries(r));
  }

  /**
   * Concatenates all api observables, or fails when no user is set.
   */
  @NotNull public Observable<Object> observeAllCached() {
    // Both username and password must be non-empty; currentAccount is read twice, once per field.
    boolean isUserLoggedIn = !currentAccount().getUsername().isEmpty() && !currentAccount().getPassword().isEmpty();
    if (isUserLoggedIn) {
      // concat subscribes to each source only after the one before it completes, so categories are
      // stored before streams and series. Each field must already be set by bindApi.
      return Observable.concat(Arrays.<Observable<?>>asList(
        liveCategories,
        movieCategories,
        seriesCategories,
        liveStreams,
        movieStreams,
        seriesItems
      ));
    } else {
      // The failure reaches the subscriber as an error event rather than being thrown here.
      return Observable.error(new Throwable("No User Set"));
    }
  }

  /**
   * Counts the live streams of a category; -2 counts the favorites.
   */
  public long countLiveStreams(long categoryId) {
    // Counts run synchronously on a Realm closed before return; the getXCategories methods call
    // this once per stored category.
    try (Realm realm = Realm.getDefaultInstance()) {
      RealmQuery q =
          realm.where(Stream.class).equalTo("streamType", "live");
      // Ids above zero filter one category; -2 selects favorites; any other id, for example -1,
      // counts every live stream.
      if (categoryId > 0) {
        q.equalTo("categoryId", categoryId);
      }
      if (categoryId == -2) {
        q.equalTo("isFavorite", true);
      }
      return q.count();
    }
  }

  /**
   * Counts the movies of a category; -4 counts the favorites.
   */
  public long countMovies(long categoryId) {
    // Same id rules as countLiveStreams, with -4 as the favorites id; -3 or any other non-positive
    // id counts all movies.
    try (Realm realm = Realm.getDefaultInstance()) {
      RealmQuery q =
          realm.where(Stream.class).equalTo("streamType", "movie");
      if (categoryId > 0) {
        q.equalTo("categoryId", categoryId);
      }
      if (categoryId == -4) {
        q.equalTo("isFavorite", true);
      }
      return q.count();
    }
  }

  /**
   * Returns only the count of Series with provided category id.
   *
   * @param categoryId The category id to use for query <br/>
   * * a value that is not positive counts all series.
   */
  public long countSeries(long categoryId) {
    // Series have no favorites id here, so -6 counts all series like -5 does.
    try (Realm realm = Realm.getDefaultInstance()) {
      RealmQuery<Favorite> q = realm.where(Favorite.class);
      if (categoryId > 0) {
        q.equalTo("categoryId", categoryId);
      }
      return q.count();
    }
  }

  /**
   * Looks a source up by url and returns its key, or 0 when no source has that url.
   */
  public long getSourceKey(@NotNull String url) {
    try (Realm realm = Realm.getDefaultInstance()) {
      long id = 0;
      Source source = realm.where(Source.class)
        .equalTo("url", url).findFirst();
      if (source != null) {
        id = source.getKey();
      }
      return id;
    }
  }

  /**
   * Same lookup as getSourceKey but returns the int id; also 0 when the url is unknown.
   */
  public int getSourceId(@NotNull String url) {
    try (Realm realm = Realm.getDefaultInstance()) {
      int id = 0;
      Source source = realm.where(Source.class)
        .equalTo("url", url).findFirst();
      if (source != null) {
        id = source.getId();
      }
      return id;
    }
  }

  /**
   * The saved progress of the url (the id stored with its source), 0 when none.
   */
  public int getWatchProgress(@NotNull String url) {
    // Reuses the source lookup, so an unknown url gives 0 progress.
    return getSourceId(url);
  }

  /**
   * insertOrUpdate replaces the stored object that has the same primary key, otherwise it adds a
   * new one.
   */
  public void saveSource(@NotNull String url, long id, int sourceId) {
    try (Realm realm = Realm.getDefaultInstance()) {
      realm.executeTransaction(db -> {
        db.insertOrUpdate(new Source(url, id, sourceId));
      });
    }
  }

  /**
   * Returns a flowable list of movies outside locked categories, sorted by the added date.
   */
  @NotNull public Flowable<RealmResults<Stream>> moviesExcludingLockedCategories() {
    // Left open for the same reason as in seriesByLastModified: the returned Flowable reads from
    // it.
    Realm realm = Realm.getDefaultInstance();
    RealmQuery<Stream> q = realm.where(Stream.class)
      .equalTo("streamType", "movie")
      .sort("added", Sort.DESCENDING);
    // The locked list is read once, at call time; locking a category later does not change this
    // query.
    RealmResults<Category> locked = realm.where(Category.class)
      .equalTo("locked", true)
      .equalTo("type", "movie")
      .findAll();
    // Each locked id adds another AND-ed notEqualTo; with no locked movie categories every movie
    // is returned.
    for (Category category: locked) {
      q.notEqualTo("categoryId", category.getCategoryId());
    }
    return q.findAllAsync()
      .asFlowable();
  }

  private void saveCategories(List<Category> categories, String type) {
    if (categories != null) {
      // Order follows the api list position, 0 for the first item; getXCategories sort by this
      // field.
      int index = 0;
      for (Category category: categories) {
        category.setType(type);
        category.setOrder(index);
        index += 1;
      }
    }
    // Ids of the "all" and "favorites" categories of this type
    Integer[] ids = "movie".equals(type) ? new Integer[] { -3, -4 } :
      "live".equals(type) ? new Integer[] { -1, -2 } :
        new Integer[] { -5, -6 };
    // The list is copied before it enters the transaction, so changes the transaction makes to its
    // list are not seen through the caller's list.
    try (Realm realm = Realm.getDefaultInstance()) {
      // Keeps the two generated categories and the locked flags, drops the stale ones and adds
      // "All" and "Favorites" in front of a copy of the list.
      realm.executeTransaction(new CategoryInsertTransaction(type, categories != null ? new ArrayList<>(categories) : null, ids));
    }
  }

  /**
   * Stores the category as given, including its locked flag, replacing a stored one with the same
   * key.
   */
  public void saveCategory(@NotNull Category category) {
    try (Realm realm = Realm.getDefaultInstance()) {
      realm.executeTransaction(db -> {
        db.insertOrUpdate(category);
      });
    }
  }

  /**
   * Keeps the stored watch state and stop time, but the favorite flag is the one on the passed
   * stream, so this is how a favorite toggle gets saved.
   */
  public final void saveStream(@NotNull Stream stream) {
    try (Realm realm = Realm.getDefaultInstance()) {
      realm.executeTransaction(db -> {
        // The lookup runs inside the transaction so the row read is the one insertOrUpdate then
        // overwrites.
        Stream s = db.where(Stream.class).equalTo("streamId", stream.getStreamId()).findFirst();
        if (s != null) {
          stream.setWatchState(s.getWatchState());
          stream.setStopTime(s.getStopTime());
        }
        db.insertOrUpdate(stream);
      });
    }
  }

  /**
   * Same merge as saveSeries, for one series; the pin index and favorite flag come from the stored
   * row.
   */
  public final void saveSeriesItem(@NotNull Favorite series) {
    try (Realm realm = Realm.getDefaultInstance()) {
      realm.executeTransaction(db -> {
        keepUserState(db, series);
        db.insertOrUpdate(series);
      });
    }
  }

  /**
   * Carries the stored row's progress, favorite flag and pin index over to series, so that a
   * series saved from fresh api data keeps the user's choices. Runs inside a transaction.
   */
  private static void keepUserState(Realm db, Favorite series) {
    Favorite f = db.where(Favorite.class)
      .equalTo("seriesId", series.getSeriesId())
      .findFirst();
    if (f != null) {
      series.setWatchState(f.getWatchState());
      series.setStopTime(f.getStopTime());
      series.setFavorite(f.isFavorite());
      series.setPinIndex(f.getPinIndex());
    }
  }

  /**
   * Each set bit in mask replaces one argument by its default: 1 the keyword with "", 2 tvArchive
   * with true, 4 categoryId with -1, 8 start and 16 end with 0. For example mask 5 searches with
   * an empty keyword across all categories.
   */
  public static Flowable searchLiveStreams(StreamRepository repository, String keyword, boolean tvArchive, long categoryId, long start, long end, int mask, Object marker) {
    if ((mask & 1)!=0) {
      keyword = "";
    }
    if ((mask & 2)!=0) {
      tvArchive = true;
    }
    if ((mask & 4)!=0) {
      categoryId = -1;
    }
    if ((mask & 8)!=0) {
      start = 0;
    }
    if ((mask & 16)!=0) {
      end = 0;
    }
    return repository.searchLiveStreams(keyword, tvArchive, categoryId, start, end);
  }

  /**
   * Bit 1 turns favoritesOnly off, bit 2 sets SortOrder.DEFAULT; mask 3 returns all series in
   * stored order.
   */
  public static Flowable getSeries(StreamRepository repository, boolean favoritesOnly, SortOrder sortOrder, int mask, Object marker) {
    if ((mask & 1)!=0) {
      favoritesOnly = false;
    }
    if ((mask & 2)!=0) {
      sortOrder = SortOrder.DEFAULT;
    }
    return repository.getSeries(favoritesOnly, sortOrder);
  }

  /**
   * Bits 1, 2 and 4 reset tvArchive, favoritesOnly and sortOrder to false, false and DEFAULT.
   */
  public static Flowable getLiveStreams(StreamRepository repository, boolean tvArchive, boolean favoritesOnly, SortOrder sortOrder, int mask, Object marker) {
    if ((mask & 1)!=0) {
      tvArchive = false;
    }
    if ((mask & 2)!=0) {
      favoritesOnly = false;
    }
    if ((mask & 4)!=0) {
      sortOrder = SortOrder.DEFAULT;
    }
    return repository.getLiveStreams(tvArchive, favoritesOnly, sortOrder);
  }

  /**
   * Every result must be a movie whose name contains the keyword, ignoring case; the Realm is left
   * open for the returned Flowable.
   */
  @NotNull public Flowable<RealmResults<Stream>> searchMovies(@Nullable String keyword, long categoryId, @NotNull SortOrder sort) {
    RealmQuery<Stream> query = Realm.getDefaultInstance().where(Stream.class)
      .contains("name", keyword == null ? "" : keyword, Case.INSENSITIVE)
      .equalTo("streamType", "movie");
    // DEFAULT and any other order add no sort, leaving the store's own order.
    switch (sort) {
      case A_TO_Z:
        query = query.sort("name", Sort.ASCENDING);
        break;
      case Z_TO_A:
        query = query.sort("name", Sort.DESCENDING);
        break;
      case NEW_ON_TOP:
        query = query.sort("added", Sort.DESCENDING);
        break;
      default:
        break;
    }
    // -3 returns every matching movie, -4 only favorites; any other id, including other negatives,
    // must equal categoryId exactly.
    if (categoryId == -3L) {
      // All Movies
      return query.findAllAsync()
        .asFlowable();
    } else if (categoryId == -4L) {
      // Favorite Movies
      return query.equalTo("isFavorite", true)
        .findAllAsync()
        .asFlowable();
    } else {
      return query.equalTo("categoryId", categoryId)
        .findAllAsync()
        .asFlowable();
    }
  }

  /**
   * Bit 2 clears sortTvArchive and bit 4 sets SortOrder.DEFAULT; categoryId has no default.
   */
  public static Flowable getStreamsByCategory(StreamRepository repository, long categoryId, boolean sortTvArchive, SortOrder sortOrder, int mask, Object marker) {
    if ((mask & 2)!=0) {
      sortTvArchive = false;
    }
    if ((mask & 4)!=0) {
      sortOrder = SortOrder.DEFAULT;
    }
    return repository.getStreamsByCategory(categoryId, sortTvArchive, sortOrder);
  }

  @NotNull public Flowable<RealmResults<Stream>> getStreamsByCategory(long categoryId, boolean sortTvArchive, @NotNull SortOrder sort) {
    if (categoryId == -1L) {
      // Mask 2 only forces favoritesOnly to false, so the list is every live stream, filtered to
      // archive ones if sortTvArchive is set.
      return getLiveStreams(this, sortTvArchive, false, sort, 2, null);
    } else if (categoryId == -2) {
      // Mask 1 forces tvArchive off; the list is all favorite live streams.
      return getLiveStreams(this, false, true, sort, 1, null);
    } else if (categoryId == -3) {
      // Mask 1 forces favoritesOnly to false, giving all movies outside locked categories.
      return getMovies(this, false, sort, 1, null);
    } else if (categoryId == -4) {
      return getMovies(true, sort);
    } else {
      // A positive id matches any stream type, and locked categories are not excluded on this
      // path, unlike the generated lists above.
      Realm realm = Realm.getDefaultInstance();
      RealmQuery<Stream> query = realm.where(Stream.class)
        .equalTo("categoryId", categoryId);
      // The archive flag is stored as an int, so only streams with exactly 1 pass.
      if (sortTvArchive) query.equalTo("tvArchive", 1);
      switch (sort) {
        case A_TO_Z:
          query.sort("name", Sort.ASCENDING);
          break;
        case Z_TO_A:
          query.sort("name", Sort.DESCENDING);
          break;
        case NEW_ON_TOP:
          query.sort("added", Sort.DESCENDING);
          break;
        default:
          break;
      }
      return query.findAllAsync().asFlowable();
    }
  }

  /**
   * Bits 1, 2, 4 and 8 set the four flags to true; bit 16 sets categoryId to -100, which asks for
   * the whole list. Mask 31 gives every live category, including locked and empty ones.
   */
  public static Flowable getLiveCategories(StreamRepository repository, boolean showAllCategory, boolean showFavouriteCategory, boolean hideLocked, boolean includeEmpty, int categoryId, int mask, Object marker) {
    if ((mask & 1)!=0) {
      showAllCategory = true;
    }
    if ((mask & 2)!=0) {
      showFavouriteCategory = true;
    }
    if ((mask & 4)!=0) {
      hideLocked = true;
    }
    if ((mask & 8)!=0) {
      includeEmpty = true;
    }
    if ((mask & 16)!=0) {
      categoryId = -100;
    }
    return repository.getLiveCategories(showAllCategory, showFavouriteCategory, hideLocked, includeEmpty, categoryId);
  }

  /**
   * A single category is looked up synchronously and by id only, so its type is not checked.
   */
  @NotNull public Flowable<RealmResults<Category>> getLiveCategories(boolean showAllCategory, boolean showFavouriteCategory, boolean hideLocked, boolean includeEmpty, int categoryId) {
    // -100 means that no single category is requested
    if (categoryId != -100) {
      return Realm.getDefaultInstance().where(Category.class)
        .equalTo("categoryId", categoryId)
        .findAll()
        .asFlowable();
    }
    // The list query stays open on this Realm for the returned Flowable.
    Realm realm = Realm.getDefaultInstance();
    RealmQuery<Category> query = realm.where(Category.class)
      .equalTo("type", "live");
    // Sorting by order keeps the generated All and Favorites first when saveCategories placed them
    // at the front.
    query.sort("order");
    if (!showAllCategory) query.notEqualTo("categoryId", -1);
    if (!showFavouriteCategory) query.notEqualTo("categoryId", -2);
    if (hideLocked) query.equalTo("locked", false);
    // Excluding empty categories costs one synchronous count per stored category, of every type.
    if (!includeEmpty) {
      // Ids of other types are also tested; for example -3 counts all live streams, so it is only
      // excluded when no live stream exists.
      RealmResults<Category> all = realm.where(Category.class).findAll();
      for (Category category : all) {
        if (StreamRepository.INSTANCE.countLiveStreams(category.getCategoryId()) == 0) {
          query.notEqualTo("categoryId", category.getCategoryId());
        }
      }
    }

    return query.findAllAsync().asFlowable();
  }

  /**
   * The bit order differs from the live version: 4 sets includeEmpty and 8 sets hideLocked.
   */
  public static Flowable getMovieCategories(StreamRepository repository, boolean showAllCategory, boolean showFavouriteCategory, boolean includeEmpty, boolean hideLocked, int mask, Object marker) {
    if ((mask & 1)!=0) {
      showAllCategory = true;
    }
    if ((mask & 2)!=0) {
      showFavouriteCategory = true;
    }
    if ((mask & 4)!=0) {
      includeEmpty = true;
    }
    if ((mask & 8)!=0) {
      hideLocked = true;
    }
    return repository.getMovieCategories(showAllCategory, showFavouriteCategory, includeEmpty, hideLocked);
  }

  /**
   * Same steps as getLiveCategories with the movie ids -3 and -4, counted with countMovies.
   */
  @NotNull public Flowable<RealmResults<Category>> getMovieCategories(boolean showAllCategory, boolean showFavouriteCategory, boolean includeEmpty, boolean hideLocked) {
    Realm realm = Realm.getDefaultInstance();
    RealmQuery<Category> query = realm.where(Category.class)
      .equalTo("type", "movie");
    query.sort("order");
    if (!showAllCategory) query.notEqualTo("categoryId", -3);
    if (!showFavouriteCategory) query.notEqualTo("categoryId", -4);
    if (hideLocked) query.equalTo("locked", false);
    if (!includeEmpty) {
      RealmResults<Category> all = realm.where(Category.class).findAll();
      for (Category category: all) {
        if (StreamRepository.INSTANCE.countMovies(category.getCategoryId()) == 0) {
          query.notEqualTo("categoryId", category.getCategoryId());
        }
      }
    }

    return query.findAllAsync().asFlowable();
  }

  /**
   * Bit 1 sets showAllCategory, 2 includeEmpty and 4 showFavouriteCategory.
   */
  public static Flowable getSeriesCategories(StreamRepository repository, boolean showAllCategory, boolean includeEmpty, boolean showFavouriteCategory, int mask, Object marker) {
    if ((mask & 1)!=0) {
      showAllCategory = true;
    }
    if ((mask & 2)!=0) {
      includeEmpty = true;
    }
    if ((mask & 4)!=0) {
      showFavouriteCategory = true;
    }
    return repository.getSeriesCategories(showAllCategory, includeEmpty, showFavouriteCategory);
  }

  /**
   * Series categories have no locked filter; emptiness is judged by countSeries, where -5 and -6
   * both count all series.
   */
  @NotNull public Flowable<RealmResults<Category>> getSeriesCategories(boolean showAllCategory, boolean includeEmpty, boolean showFavouriteCategory) {
    Realm realm = Realm.getDefaultInstance();
    RealmQuery<Category> query = realm.where(Category.class)
      .equalTo("type", "series");
    query.sort("order");
    if (!showAllCategory) query.notEqualTo("categoryId", -5);
    if (!showFavouriteCategory) query.notEqualTo("categoryId", -6);
    if (!includeEmpty) {
      RealmResults<Category> all = realm.where(Category.class).findAll();
      for (Category category: all) {
        if (StreamRepository.INSTANCE.countSeries(category.getCategoryId()) == 0) {
          query.notEqualTo("categoryId", category.getCategoryId());
        }
      }
    }

    return query.findAllAsync().asFlowable();
  }

  /**
   * Matches by name, ignoring case; NEW_ON_TOP sorts on lastModified because series have no added
   * date here.
   */
  @NotNull public Flowable<RealmResults<Favorite>> searchSeries(@Nullable final String keyword, long categoryId, @NotNull SortOrder sort) {
    RealmQuery<Favorite> query = Realm.getDefaultInstance().where(Favorite.class)
          .contains("name", keyword == null ? "" : keyword, Case.INSENSITIVE);
    switch (sort) {
      case A_TO_Z:
        query = query.sort("name", Sort.ASCENDING);
        break;
      case Z_TO_A:
        query = query.sort("name", Sort.DESCENDING);
        break;
      case NEW_ON_TOP:
        query = query.sort("lastModified", Sort.DESCENDING);
        break;
      default:
        break;
    }
    // -5 keeps all matches, -6 only favorites, any other id an exact categoryId match.
    if (categoryId == -5) {
      // All Series
      return query.findAllAsync()
              .asFlowable();
    } else if (categoryId == -6) {
      return query.equalTo("isFavorite", true)
              .findAllAsync()
              .asFlowable();
    } else {
      return query.equalTo("categoryId", categoryId)
              .findAllAsync()
              .asFlowable();
    }
  }

  /**
   * -5 gives all series, -6 favorites; other ids filter by exact category with the chosen order.
   */
  @NotNull public Flowable<RealmResults<Favorite>> getSeriesByCategory(long categoryId, @NotNull SortOrder sort) {
    if (categoryId == -5L) {
      // Mask 1 resets favoritesOnly to false, which it already is, so the sort passes through
      // unchanged.
      return getSeries(this, false, sort, 1, null);
    } else if (categoryId == -6L) {
      return getSeries(true, sort);
    } else {
      RealmQuery<Favorite> query = Realm.getDefaultInstance().where(Favorite.class)
        .equalTo("categoryId", categoryId);
      switch (sort) {
        case A_TO_Z:
          query.sort("name", Sort.ASCENDING);
          break;
        case Z_TO_A:
          query.sort("name", Sort.DESCENDING);
          break;
        case NEW_ON_TOP:
          query.sort("lastModified", Sort.DESCENDING);
          break;
        default:
          break;
      }
      return query.findAllAsync().asFlowable();
    }
  }

  /**
   * Bit 1 clears favoritesOnly and bit 2 sets SortOrder.DEFAULT.
   */
  public static Flowable getMovies(StreamRepository repository, boolean favoritesOnly, SortOrder sortOrder, int mask, Object marker) {
    if ((mask & 1)!=0) {
      favoritesOnly = false;
    }
    if ((mask & 2)!=0) {
      sortOrder = SortOrder.DEFAULT;
    }
    return repository.getMovies(favoritesOnly, sortOrder);
  }

  /**
   * Live streams only; the Realm stays open for the returned Flowable.
   */
  @NotNull public Flowable<RealmResults<Stream>> getLiveStreams(boolean tvArchive, boolean favoritesOnly, @NotNull SortOrder sort) {
    Realm realm = Realm.getDefaultInstance();
    RealmQuery<Stream> query = realm.where(Stream.class)
      .equalTo("streamType", "live");
    if (tvArchive) query.equalTo("tvArchive", 1);
    if (favoritesOnly) query.equalTo("isFavorite", true);
    // Only the two name orders apply here; NEW_ON_TOP and DEFAULT leave the store's order.
    if (sort == SortOrder.A_TO_Z) query.sort("name", Sort.ASCENDING);
    else if (sort == SortOrder.Z_TO_A) query.sort("name", Sort.DESCENDING);
    // Streams in locked live categories are excluded, after the favorite and archive filters.
    RealmResults<Category> locked = realm.where(Category.class)
      .equalTo("locked", true)
      .equalTo("type", "live")
      .findAll();
    for (Category category: locked) {
      query.notEqualTo("categoryId", category.getCategoryId());
    }
    return query.findAllAsync()
      .asFlowable();
  }

  /**
   * Unlike the movie and live lists, no locked categories are excluded here.
   */
  @NotNull public Flowable<RealmResults<Favorite>> getSeries(boolean sortFavoritesOnly, @NotNull SortOrder sort) {
    RealmQuery<Favorite> query = Realm.getDefaultInstance().where(Favorite.class);
    if (sortFavoritesOnly) query.equalTo("isFavorite", true);
    switch (sort) {
      case A_TO_Z:
        query.sort("name", Sort.ASCENDING);
        break;
      case Z_TO_A:
        query.sort("name", Sort.DESCENDING);
        break;
      case NEW_ON_TOP:
        query.sort("lastModified", Sort.DESCENDING);
        break;
      default:
        break;
    }
    return query.findAllAsync().asFlowable();
  }

  /**
   * Movies, optionally favorites only, sorted, then with locked movie categories removed.
   */
  @NotNull public Flowable<RealmResults<Stream>> getMovies(boolean favoritesOnly, @NotNull SortOrder sort) {
    Realm realm = Realm.getDefaultInstance();
    RealmQuery<Stream> query = realm.where(Stream.class)
      .equalTo("streamType", "movie");
    if (favoritesOnly) query.equalTo("isFavorite", true);
    switch (sort) {
      case A_TO_Z:
        query.sort("name", Sort.ASCENDING);
        break;
      case Z_TO_A:
        query.sort("name", Sort.DESCENDING);
        break;
      case NEW_ON_TOP:
        query.sort("added", Sort.DESCENDING);
        break;
      default:
        break;
    }
    RealmResults<Category> locked = realm.where(Category.class)
            .equalTo("locked", true)
            .equalTo("type", "movie")
            .findAll();
    for (Category category: locked) {
      query.notEqualTo("categoryId", category.getCategoryId());
    }
    return query.findAllAsync()
            .asFlowable();
  }

  /**
   * copyFromRealm returns a detached object, so the result stays readable after the try block
   * closes the Realm.
   */
  @Nullable public Stream getStreamById(int streamId) {
    try(Realm realm = Realm.getDefaultInstance()) {
      Stream stream = realm.where(Stream.class).equalTo("streamId", streamId).findFirst();
      return stream != null ? realm.copyFromRealm(stream) : null;
    }
  }

  /**
   * Bit 2 sets categoryId to -1, which selects no category filter.
   */
  public static Stream getPreviousChannel(StreamRepository repository, int num, long categoryId, int mask, Object marker) {
    if ((mask & 2)!=0) {
      categoryId = -1;
    }
    return repository.getPreviousChannel(num, categoryId);
  }

  /**
   * Returns the live stream with the highest number below num.
   */
  @Nullable public Stream getPreviousChannel(int num, long categoryId) {
    // Ids above zero filter one category and -2 favorites; any other id searches all live streams.
    try(Realm realm = Realm.getDefaultInstance()) {
      RealmQuery<Stream> query = realm.where(Stream.class);
      if (categoryId > 0) {
        query.equalTo("categoryId", categoryId);
      } else if (categoryId == -2L) {
        query.equalTo("isFavorite", true);
      }
      query.sort("num", Sort.DESCENDING);
      // Sorting descending and taking the first below num gives the nearest lower channel: with
      // numbers 3, 7 and 12 and num 10 the result is 7. None below num gives null.
      query.lessThan("num", num);
      query.equalTo("streamType", "live");
      Stream stream = query.findFirst();
      return stream != null ? realm.copyFromRealm(stream) : null;
    }
  }

  /**
   * Bit 2 sets categoryId to -1, the whole live list.
   */
  public static Stream getNextChannel(StreamRepository repository, int num, long categoryId, int mask, Object marker) {
    if ((mask & 2)!=0) {
      categoryId = -1;
    }
    return repository.getNextChannel(num, categoryId);
  }

  /**
   * Returns the live stream with the lowest number above num.
   */
  @Nullable public Stream getNextChannel(int num, long categoryId) {
    // Same filters as getPreviousChannel, mirrored upward.
    try(Realm realm = Realm.getDefaultInstance()) {
      RealmQuery<Stream> query = realm.where(Stream.class);
      if (categoryId > 0) {
        query = query.equalTo("categoryId", categoryId);
      } else if (categoryId == -2L) {
        query = query.equalTo("isFavorite", true);
      }
      query.sort("num");
      // With numbers 3, 7 and 12 and num 10 this yields 12; nothing above num gives null.
      query.greaterThan("num", num);
      query = query.equalTo("streamType", "live");
      Stream stream = query.findFirst();
      return stream != null ? realm.copyFromRealm(stream) : null;
    }
  }

  /**
   * Finds an event that starts after now on either channel id, case-insensitively; the result is a
   * detached copy or null.
   */
  @Nullable public EpgEvent getUpcomingEvent(@Nullable String channelId, @Nullable String channelIdAlt) {
    try(Realm realm = Realm.getDefaultInstance()) {
      // No sort is set, so findFirst returns the first match in the store's own order.
      EpgEvent event = realm.where(EpgEvent.class)
        .greaterThan("startTimestamp", System.currentTimeMillis())
        .beginGroup()
        .equalTo("channelId", channelId, Case.INSENSITIVE)
        .or()
        .equalTo("channelId", channelIdAlt, Case.INSENSITIVE)
        .endGroup()
        .findFirst();
      return event != null ? realm.copyFromRealm(event) : null;
    }

  }

  /**
   * An event is current when start is at or before now and stop is after now; detached copy or
   * null.
   */
  @Nullable public EpgEvent getCurrentEvent(@Nullable String channelId, @Nullable String channelIdAlt) {
    try(Realm realm = Realm.getDefaultInstance()) {
      // The clock is read separately for each bound.
      EpgEvent event = realm.where(EpgEvent.class)
              .lessThanOrEqualTo("startTimestamp", System.currentTimeMillis())
              .greaterThan("stopTimestamp", System.currentTimeMillis())
              .beginGroup()
              .equalTo("channelId", channelId, Case.INSENSITIVE)
              .or()
              .equalTo("channelId", channelIdAlt, Case.INSENSITIVE)
              .endGroup()
              .findFirst();
      return event != null ? realm.copyFromRealm(event) : null;
    }
  }

  /**
   * The channel id must match exactly, with case, unlike the single-event lookups.
   */
  @NotNull public Flowable<RealmResults<EpgEvent>> getEpgEvents(@NotNull String id, long from, long to) {
    Realm realm = Realm.getDefaultInstance();
    // The window excludes an event starting exactly at from but keeps one stopping exactly at to:
    // with from 1000 and to 5000, 1000 to 2000 is dropped and 2000 to 5000 is kept.
    RealmQuery<EpgEvent> query = realm.where(EpgEvent.class)
      .equalTo("channelId", id)
      .greaterThan("startTimestamp", from)
      .and()
      .lessThanOrEqualTo("stopTimestamp", to)
      .sort("startTimestamp", Sort.ASCENDING);
    return query.findAllAsync()
      .asFlowable();
  }

  /**
   * Returns other streams of the same category, newest first.
   */
  @NotNull public Flowable<RealmResults<Stream>> getRelatedStreams(@NotNull Stream stream, long limit) {
    // Matches any stream type in the same category, excludes the stream itself by id, and returns
    // at most limit rows, newest added first.
    Realm realm = Realm.getDefaultInstance();
    RealmQuery<Stream> query = realm.where(Stream.class)
      .equalTo("categoryId", stream.getCategoryId())
      .notEqualTo("streamId", stream.getStreamId())
      .sort("added", Sort.DESCENDING)
      .limit(limit);
    return query.findAllAsync()
      .asFlowable();
  }

  /**
   * Returns other series of the same category, most recently modified first.
   */
  @NotNull public Flowable<RealmResults<Favorite>> getRelatedSeries(@NotNull Favorite stream, long limit) {
    // Up to limit series of the same category, the given series excluded by id.
    Realm realm = Realm.getDefaultInstance();
    RealmQuery<Favorite> query = realm.where(Favorite.class)
      .equalTo("categoryId", stream.getCategoryId())
      .notEqualTo("seriesId", stream.getSeriesId())
      .sort("lastModified", Sort.DESCENDING)
      .limit(limit);
    return query.findAllAsync()
      .asFlowable();
  }

  /**
   * Detached copy, so it outlives the Realm closed by the try block; null when the id is unknown.
   */
  @Nullable public Favorite getSeriesById(int seriesId) {
    try(Realm realm = Realm.getDefaultInstance()) {
      Favorite favorite = realm.where(Favorite.class).equalTo("seriesId", seriesId).findFirst();
      return favorite != null ? realm.copyFromRealm(favorite) : null;
    }
  }

  /**
   * Runs synchronously; up to limit movie names containing the keyword, ignoring case, A to Z. A
   * null keyword is replaced by an empty string.
   */
  @NotNull public List<String> searchMovieNames(@Nullable final String keyword, long limit) {
    try (Realm realm = Realm.getDefaultInstance()) {
      List<String> names = new ArrayList<>();
      RealmQuery<Stream> q = realm.where(Stream.class)
        .contains("name", keyword == null ? "" : keyword, Case.INSENSITIVE)
        .sort("name", Sort.ASCENDING)
        .equalTo("streamType", "movie")
        .limit(limit);
      RealmResults<Stream> results = q.findAll();
      for (Stream stream: results) {
        names.add(stream.getName());
      }
      return names;
    }
  }

  /**
   * Same as searchMovieNames over series, with no stream type filter.
   */
  @NotNull public List<String> searchSeriesNames(@Nullable final String keyword, long limit) {
    try (Realm realm = Realm.getDefaultInstance()) {
      List<String> names = new ArrayList<>();
      RealmQuery<Favorite> q = realm.where(Favorite.class)
        .contains("name", keyword == null ? "" : keyword, Case.INSENSITIVE)
        .sort("name", Sort.ASCENDING)
        .limit(limit);
      RealmResults<Favorite> results = q.findAll();
      for (Favorite series: results) {
        names.add(series.getName());
      }
      return names;
    }
  }

  /**
   * Same as searchMovieNames over live streams.
   */
  @NotNull public List<String> searchLiveStreamNames(@Nullable String keyword, long limit) {
    try (Realm realm = Realm.getDefaultInstance()) {
      List<String> names = new ArrayList<>();
      RealmQuery<Stream> q = realm.where(Stream.class)
      .contains("name", keyword != null ? keyword : "", Case.INSENSITIVE)
      .sort("name", Sort.ASCENDING)
      .equalTo("streamType", "live")
      .limit(limit);
      RealmResults<Stream> results = q.findAll();
      for (Stream stream : results) {
        names.add(stream.getName());
      }
      return names;
    }
  }

  /**
   * The keyword must not be null here; the static overload supplies a default through bit 1.
   */
  @NotNull public Flowable<RealmResults<Stream>> searchLiveStreams(@NotNull final String keyword, boolean tvArchive,
                                                     long categoryId, final long start, final long end) {
    Realm realm = Realm.getDefaultInstance();
    RealmQuery<Stream> q = realm.where(Stream.class)
            .equalTo("streamType", "live")
            .contains("name", keyword, Case.INSENSITIVE);
    // Without tvArchive, only streams that have stored guide events are kept.
    if (!tvArchive) q.isNotEmpty("events");
    q.sort("num");
    // -1 applies no category filter, -2 keeps favorites, and any other id must match exactly.
    if (categoryId != -1 && categoryId != -2) {
      q.equalTo("categoryId", categoryId);
    }
    if (categoryId == -2) {
      q.equalTo("isFavorite", true);
    }
    RealmResults<Category> locked = realm.where(Category.class)
            .equalTo("locked", true)
            .equalTo("type", "live")
            .findAll();
    for (Category category: locked) {
      q.notEqualTo("categoryId", category.getCategoryId());
    }
    // start and end go into static state shared through Stream.paging, not into this query; they
    // outlive this call and apply to whatever reads that state next.
    Stream.paging.setStart(start);
    Stream.paging.setEnd(end);
    return q.findAllAsync().asFlowable();
  }

  /**
   * Runs synchronously on the calling thread, inside the stream of seriesItems.
   */
  private void saveSeries(final List<Favorite> favorites) {
    try (Realm realm = Realm.getDefaultInstance()) {
      realm.executeTransaction(db -> {
        // The stored rows are read before insertOrUpdate overwrites them.
        for (Favorite series : favorites) {
          keepUserState(db, series);
        }
        db.insertOrUpdate(favorites);
      });
    }
  }

  /**
   * The type is written before saving, so the list objects passed in are changed as well.
   */
  private void saveStreams(final List<Stream> list, String type) {
    try(Realm realm = Realm.getDefaultInstance()) {
      realm.executeTransaction(db -> {
        for (Stream stream : list) {
          stream.setStreamType(type);
          Stream saved = db.where(Stream.class).equalTo("streamId", stream.getStreamId()).findFirst();
          if (saved != null) {
            stream.setWatchState(saved.getWatchState());
            stream.setStopTime(saved.getStopTime());
            // A stream stays favorite if either the stored row or the new data marks it: stored
            // true and incoming false gives true.
            stream.setIsFavorite(saved.getIsFavorite() || stream.getIsFavorite());
          }
          db.insertOrUpdate(stream);
        }
      });
    }
  }

  /**
   * Clears the TV guide before it is loaded again; the catalogue and the account preferences stay.
   */
  public void clearEpg() {
    // The Realm here only starts the async transaction; it is closed right after that call
    // returns.
    try (Realm realm = Realm.getDefaultInstance()) {
      // Runs on a background thread, so the method returns before the events are deleted; a load
      // started at once may run before the delete ends.
      realm.executeTransactionAsync(db -> {
        db.delete(EpgEvent.class);
      });
    }
  }


}
