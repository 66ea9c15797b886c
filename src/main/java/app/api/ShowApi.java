package app.api;

import com.brabetor.core.data.ShowInfo;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The vendor's API, built by ApiServiceFactory; every request carries the signed form that
 * SignedMultipartInterceptor adds.
 */
public interface ShowApi {
    @POST("update")
    Observable<UpdateInfo> checkUpdate();

    @POST("movie_info")
    Observable<ShowInfo> getMovieInfo(@Query("id") int movieId);
}
