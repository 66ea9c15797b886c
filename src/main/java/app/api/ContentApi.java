/*
 * Declares the panel's catalogue reads as Retrofit calls on player_api.php, each chosen by its
 * fixed action query and emitted as an RxJava Observable. Live, movie and series categories share
 * the Category type, series rows are Favorite objects, and one call fetches the details of a
 * single series.
 */
package app.api;

import com.brabetor.core.data.Category;
import com.brabetor.core.data.Favorite;
import com.brabetor.core.data.Stream;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The panel's (Xtream Codes) player API, built by XCodesServiceFactory; CredentialsInterceptor adds
 * the username and password to every request.
 */
public interface ContentApi {
    @GET("player_api.php?action=get_live_categories")
    Observable<List<Category>> liveCategories();

    @GET("player_api.php?action=get_vod_categories")
    Observable<List<Category>> movieCategories();

    @GET("player_api.php?action=get_series_categories")
    Observable<List<Category>> seriesCategories();

    @GET("player_api.php?action=get_live_streams")
    Observable<List<Stream>> liveStreams();

    @GET("player_api.php?action=get_vod_streams")
    Observable<List<Stream>> movieStreams();

    @GET("player_api.php?action=get_series")
    Observable<List<Favorite>> seriesItems();

    /**
     * The series id is added after the fixed action, so id 12 requests
     * player_api.php?action=get_series_info&series_id=12.
     */
    @GET("player_api.php?action=get_series_info")
    Observable<ShowDetails> getSeriesInfo(@Query("series_id") int seriesId);
}
