/*
 * Logs in against the server's player_api.php endpoint with the splash activity's stored username
 * and password, and emits the parsed LoginResponse to its subscriber. The HTTP call is blocking
 * and runs on whatever thread subscribes. A successful reply is parsed with Gson, using
 * LongTypeAdapter for primitive long fields. Any other status closes the response and reports an
 * HttpException.
 */
package com.brabetor.ltq.activity;

import android.net.Uri;

import org.jetbrains.annotations.NotNull;

import com.google.gson.GsonBuilder;
import com.brabetor.core.data.LoginResponse;
import com.brabetor.ltq.ui.AppConfig;
import com.brabetor.ltq.ui.HttpException;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

final class AccountFetcher<T> implements ObservableOnSubscribe<LoginResponse> {
    final SplashActivity activity;

    AccountFetcher(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void subscribe(@NotNull ObservableEmitter<LoginResponse> emitter) throws Exception {
        Intrinsics.checkParameterIsNotNull(emitter, "it");
        OkHttpClient client = new OkHttpClient.Builder().build();
        Request.Builder requestBuilder = new Request.Builder();
        // Both credentials go through Uri.encode so reserved characters stay inside their query
        // values; for example, a password "a&b" is sent as "a%26b" and does not start a new
        // parameter.
        requestBuilder.url(AppConfig.INSTANCE.resolveDomain(this.activity) + "/player_api.php?username=" + Uri.encode(SplashActivity.getUserInfo(this.activity).getUsername()) + "&password=" + Uri.encode(SplashActivity.getUserInfo(this.activity).getPassword()));
        // execute() blocks until the reply arrives, so this must not be subscribed on the main
        // thread.
        Response response = client.newCall(requestBuilder.build()).execute();
        Intrinsics.checkExpressionValueIsNotNull(response, "resp");
        if (response.isSuccessful()) {
            ResponseBody body = response.body();
            // string() reads the whole body into memory and can be read only once; a missing body
            // leaves json null.
            String json = body != null ? body.string() : null;
            GsonBuilder gsonBuilder = new GsonBuilder();
            // The adapter is registered for Long.TYPE, so it applies to primitive long fields
            // only, not to boxed Long fields.
            gsonBuilder.registerTypeAdapter(Long.TYPE, LongTypeAdapter.INSTANCE);
            emitter.onNext(gsonBuilder.create().fromJson(json, LoginResponse.class));
        } else {
            response.close();
            emitter.onError(new HttpException(response));
        }
        emitter.onComplete();
    }
}
