/*
 * Builds a Retrofit client for ShowApi whose HTTP requests all pass through
 * SignedMultipartInterceptor, carrying the app id, signature, user and url given to create.
 * Responses are read by a Gson set up with the season, episode and ShowInfo adapters, and the
 * client also has a scalar converter and an RxJava 2 call adapter. The static create overload
 * fills in a default url before delegating. Both public static fields hold the same builder.
 */
package app.api;

import com.brabetor.core.data.ShowInfo;

import com.google.gson.GsonBuilder;

import kotlin.jvm.internal.DefaultConstructorMarker;

import okhttp3.OkHttpClient;

import org.jetbrains.annotations.NotNull;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public final class ApiServiceFactory {

    public static final ApiServiceFactory.ApiServiceBuilder companion = new ApiServiceFactory.ApiServiceBuilder(null);
    public static final ApiServiceFactory.ApiServiceBuilder Companion = companion;

    public static final class ApiServiceBuilder {
        @NotNull
        public final ShowApi create(@NotNull String baseUrl,
                                    @NotNull String appId,
                                    @NotNull String user,
                                    @NotNull String sign,
                                    @NotNull String url) {
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();

            // Each call builds its own OkHttpClient, so these credentials are fixed for the
            // returned ShowApi, and changing them means calling create again.
            clientBuilder.addInterceptor(new SignedMultipartInterceptor(appId, sign, user, url));

            OkHttpClient client = clientBuilder.build();

            Retrofit.Builder b = new Retrofit.Builder();
            b.baseUrl(baseUrl);
            b.client(client);

            GsonBuilder gsonBuilder = new GsonBuilder();

            // Gson keys each registration on the full generic type from the token, so a field
            // declared with other type arguments does not reach these deserializers.
            gsonBuilder.registerTypeAdapter(new SeasonMapTypeToken().getType(), new ShowDetails.SeasonsDeserializer());
            gsonBuilder.registerTypeAdapter(new EpisodeListTypeToken().getType(), new ShowDetails.EpisodesDeserializer());
            gsonBuilder.registerTypeAdapter(ShowInfo.class, new ShowInfo.ShowInfoAdapter());

            b.addConverterFactory(GsonConverterFactory.create(gsonBuilder.create()));
            b.addConverterFactory(ScalarsConverterFactory.create());
            b.addCallAdapterFactory(RxJava2CallAdapterFactory.create());

            return b.build().create(ShowApi.class);
        }

        public static ShowApi create(ApiServiceBuilder builder,
                                     String baseUrl,
                                     String appId,
                                     String user,
                                     String sign, String url, int mask, Object marker) {
            // When bit 16 of mask is set, url becomes an empty string; for example mask 16 gives
            // url "", and the interceptor then leaves the url part out.
            if ((mask & 16) != 0) {
                url = "";
            }

            return builder.create(baseUrl, appId, user, sign, url);
        }

        private ApiServiceBuilder() {
        }

        public ApiServiceBuilder(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
