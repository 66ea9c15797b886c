/*
 * Builds a Retrofit client for ContentApi whose requests pass through a CredentialsInterceptor
 * made from the username, password and isOpenXCodes flag. Its Gson has the same season, episode
 * and ShowInfo adapters as ApiServiceFactory, plus deserializers for string lists, joined text, id
 * lists and primitive long values. The static create overload supplies a default for isOpenXCodes
 * before delegating.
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

public final class XCodesServiceFactory {
    public static final XCodesServiceFactory.XCodesServiceBuilder companion = new XCodesServiceBuilder(null);
    public static final XCodesServiceFactory.XCodesServiceBuilder Companion = companion;

    public static final class XCodesServiceBuilder {
        @NotNull
        public final ContentApi create(@NotNull String baseUrl, @NotNull String username, @NotNull String password, boolean isOpenXCodes) {
            // A new OkHttpClient is built on each call, so the credentials are bound to the
            // returned ContentApi, and changing them means calling create again.
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            clientBuilder.addInterceptor(new CredentialsInterceptor(isOpenXCodes, username, password));
            OkHttpClient client = clientBuilder.build();

            Retrofit.Builder b = new Retrofit.Builder();
            b.baseUrl(baseUrl);
            b.client(client);

            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.registerTypeAdapter(new StringListTypeToken().getType(), StringListDeserializer.INSTANCE);
            gsonBuilder.registerTypeAdapter(new JoinedTextTypeToken().getType(), JoinedTextDeserializer.INSTANCE);
            gsonBuilder.registerTypeAdapter(new IdListTypeToken().getType(), IdListDeserializer.INSTANCE);
            // Long.TYPE is the primitive long, so this adapter applies to long fields and not to
            // boxed Long ones.
            gsonBuilder.registerTypeAdapter(Long.TYPE, com.brabetor.ltq.activity.LongTypeAdapter.INSTANCE);
            gsonBuilder.registerTypeAdapter(new SeasonMapTypeToken().getType(), new ShowDetails.SeasonsDeserializer());
            gsonBuilder.registerTypeAdapter(new EpisodeListTypeToken().getType(), new ShowDetails.EpisodesDeserializer());
            gsonBuilder.registerTypeAdapter(ShowInfo.class, new ShowInfo.ShowInfoAdapter());

            b.addConverterFactory(GsonConverterFactory.create(gsonBuilder.create()));
            b.addConverterFactory(ScalarsConverterFactory.create());
            b.addCallAdapterFactory(RxJava2CallAdapterFactory.create());

            return b.build().create(ContentApi.class);
        }

        public static ContentApi create(XCodesServiceBuilder builder, String baseUrl, String username, String password, boolean isOpenXCodes, int mask, Object marker) {
            // When bit 8 of mask is set, isOpenXCodes is forced to false whatever was passed; for
            // example mask 8 or 24 clears it, while mask 4 leaves the given value.
            if ((mask & 8) != 0) {
                isOpenXCodes = false;
            }
            return builder.create(baseUrl, username, password, isOpenXCodes);
        }

        private XCodesServiceBuilder() {
        }

        public XCodesServiceBuilder(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
