/*
 * Posts a multipart form with the app's package name and a signature hash to the app store URL
 * from AppConfig, then parses the JSON reply into a list of AppInfo with Gson. call() blocks on
 * execute(), so it has to run off the Android main thread. A response with a non-success status
 * gives an empty list rather than an exception, while network failures propagate as IOException.
 */
package com.brabetor.ltq.home;

import android.content.Context;

import com.google.gson.Gson;
import com.brabetor.ltq.activity.BaseActivity;
import com.brabetor.ltq.model.AppInfo;
import com.brabetor.ltq.ui.AppConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

final class AppListFetcher implements Callable {
    final ChannelFragment owner;

    @Override
    public final List<AppInfo> call() throws IOException {
        OkHttpClient client = new OkHttpClient();
        MultipartBody.Builder builder = new MultipartBody.Builder();
        MediaType mediaType = MediaType.parse("multipart/form-data");
        builder.setType(mediaType);
        // The fragment may be detached, in which case getContext() returns null and no package
        // name is available.
        Context context = this.owner.getContext();
        String packageName;
        if (context != null) {
            packageName = context.getPackageName();
        } else {
            packageName = null;
        }

        builder.addFormDataPart("app_id", packageName);
        BaseActivity activity = ChannelFragment.baseActivityOf(this.owner);
        String sign;
        // Falls back to an empty string when there is no BaseActivity or it has no hash, so the
        // sign field always carries a string.
        if (activity == null || (sign = activity.getSignatureHash()) == null) {
            sign = "";
        }

        builder.addFormDataPart("sign", sign);
        Request.Builder request = new Request.Builder();
        request.url(AppConfig.INSTANCE.getAppStorePath());
        request.post(builder.build());
        Response response = client.newCall(request.build()).execute();
        if (response.isSuccessful()) {
            ResponseBody body = response.body();
            // body.string() reads the whole body and closes it, which releases the response on
            // this path.
            String json = body != null ? body.string() : null;
            // A null body leaves json null, and Gson returns null for null input, so callers can
            // get null here instead of a list.
            return (List) new Gson().fromJson(json, new AppListTypeToken().getType());
        }
        // Only a failed response reaches this close, because the success path returns before it.
        response.close();
        return new ArrayList<>();
    }

    AppListFetcher(ChannelFragment owner) {
        this.owner = owner;
    }
}
