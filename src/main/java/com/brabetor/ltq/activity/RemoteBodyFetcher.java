/*
 * Callable that fetches AppConfig's notification URL synchronously with a new OkHttp client and
 * returns the response body as a string. A non-success status or a missing body gives an empty
 * string, and network failures throw IOException.
 */
package com.brabetor.ltq.activity;

import com.brabetor.ltq.ui.AppConfig;

import java.io.IOException;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

/**
 * Downloads the body of the configured URL; empty when the request does not succeed.
 */
final class RemoteBodyFetcher implements Callable {
  RemoteBodyFetcher() {
  }

  @Override
  @NotNull
  public final String call() throws IOException {
    OkHttpClient client = (new OkHttpClient.Builder()).build();
    Request.Builder builder = new Request.Builder();
    builder.url(AppConfig.INSTANCE.getNotificationUrl());
    Request request = builder.build();
    // execute blocks the calling thread, so call must run off the main thread.
    Response response = client.newCall(request).execute();
    String webData;
    if (response.isSuccessful()) {
      ResponseBody body = response.body();
      if (body != null) {
        // string reads the whole body and closes it.
        webData = body.string();
        if (webData != null) {
          return webData;
        }
      }

      webData = "";
    } else {
      response.close();
      webData = "";
    }

    return webData;
  }

  public static final RemoteBodyFetcher INSTANCE = new RemoteBodyFetcher();
}
