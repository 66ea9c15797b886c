/*
 * Posts a multipart form to the configured notifications endpoint and parses the JSON reply into a
 * list of NotificationItem. The form carries the app's package name as app_id and the activity's
 * signature hash as sign. execute() blocks the calling thread, so call() has to run off the
 * Android main thread. A non-success status gives an empty list, and I/O failures propagate as
 * IOException.
 */
package com.brabetor.ltq.home;

import android.content.Context;

import com.google.gson.Gson;
import com.brabetor.core.data.NotificationItem;
import com.brabetor.ltq.activity.BaseActivity;
import com.brabetor.ltq.ui.AppConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

final class NotificationsFetcher implements Callable {
    final NotificationsFragment fragment;

    @Override
    public final List<NotificationItem> call() throws IOException {
        OkHttpClient client = new OkHttpClient();
        MultipartBody.Builder builder = new MultipartBody.Builder();
        MediaType mediaType = MediaType.parse("multipart/form-data");
        // MediaType.parse returns null only for a malformed type string; this branch turns that
        // case into a NullPointerException.
        if (mediaType != null) {
            builder.setType(mediaType);
            Context context = this.fragment.getContext();
            String packageName;
            if (context != null) {
                packageName = context.getPackageName();
            } else {
                packageName = null;
            }

            // Without an attached context there is no package name, and the call throws
            // NullPointerException before anything is sent.
            if (packageName != null) {
                builder.addFormDataPart("app_id", packageName);
                BaseActivity activity = NotificationsFragment.baseActivityOf(this.fragment);
                String storedSign = activity != null ? activity.getSignatureHash() : null;
                // A missing activity or signature hash still sends a sign field, with an empty
                // value.
                String sign = storedSign != null ? storedSign : "";
                builder.addFormDataPart("sign", sign);
                Request.Builder req = new Request.Builder();
                req.url(AppConfig.INSTANCE.getNotificationsPath());
                req.post(builder.build());
                Response response = client.newCall(req.build()).execute();
                if (response.isSuccessful()) {
                    ResponseBody body = response.body();
                    String json = body != null ? body.string() : null;
                    // Gson returns null for a null or empty body, so a successful reply can yield
                    // null as well as a list. body.string() reads and closes the body.
                    return (List) new Gson().fromJson(json, new NotificationListTypeToken().getType());
                }
                response.close();
                return new ArrayList<>();
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    NotificationsFetcher(NotificationsFragment fragment) {
        this.fragment = fragment;
    }
}
