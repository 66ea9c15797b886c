/*
 * Downloads an update APK and writes it to external storage, returning the file or null. call()
 * first makes a blocking OkHttp request with no-store cache control, and only a successful
 * response with a body goes on to the write step. The target file is stored on SplashActivity
 * through its static accessors, so the activity and this task share that reference. Both streams
 * are closed with closeFinally, and any exception is printed and turned into null.
 */
package com.brabetor.ltq.activity;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.concurrent.Callable;

import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;

import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.Nullable;

final class ApkDownloader implements Callable<File> {
    final SplashActivity activity;
    final String url;
    /**
     * Appended to the file name, so a version code of 58 gives "com.example.tvapp58.apk".
     */
    final int versionCode;

    ApkDownloader(SplashActivity activity, String url, int versionCode) {
        this.activity = activity;
        this.url = url;
        this.versionCode = versionCode;
    }

    // Saves the downloaded APK to external storage; returns null when anything fails
    @Override
    @Nullable
    public final File call() {
        InputStream responseStream;
        try {
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(url);
            CacheControl.Builder cacheControl = new CacheControl.Builder();
            // noStore keeps OkHttp's cache out of it, so each download fetches fresh bytes.
            cacheControl.noStore();
            requestBuilder.cacheControl(cacheControl.build());
            Request request = requestBuilder.build();
            // execute() blocks until the response arrives, so call() belongs on a worker thread.
            Response response = new OkHttpClient.Builder().build().newCall(request).execute();
            ResponseBody body;
            // A non-2xx status and a missing body both lead to a null stream and the early return
            // below.
            if (response.isSuccessful() && (body = response.body()) != null) {
                responseStream = body.byteStream();
            } else {
                responseStream = null;
            }

            if (responseStream == null) {
                // The response is closed here because no stream will be read from it.
                response.close();
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        Throwable streamCause = null;
        try {
            try {
                File externalStorageDirectory = Environment.getExternalStorageDirectory();
                SplashActivity.setApkFile(activity, new File(externalStorageDirectory, "com.example.tvapp" + versionCode + ".apk"));
                // Deleting first means a new download replaces any older file under the same name.
                if (SplashActivity.getApkFile(activity).exists()) {
                    SplashActivity.getApkFile(activity).delete();
                }

                FileOutputStream fos = new FileOutputStream(SplashActivity.getApkFile(activity));
                Throwable outputCause = null;

                try {
                    // Copies in 8 KiB chunks until the stream ends.
                    ByteStreamsKt.copyTo(responseStream, fos, 8 * 1024);
                } catch (Throwable t) {
                    outputCause = t;
                    throw t;
                } finally {
                    // closeFinally closes the file, and if the copy already failed it attaches a
                    // close failure as suppressed rather than hiding the first error.
                    CloseableKt.closeFinally(fos, outputCause);
                }

                // Returned only after the output stream has been closed.
                return SplashActivity.getApkFile(activity);
            } catch (Throwable t) {
                streamCause = t;
                throw t;
            } finally {
                CloseableKt.closeFinally(responseStream, streamCause);
            }
        } catch (Exception e) {
            // Exceptions from storage or copying end here as null, while Errors rethrown above
            // still propagate.
            e.printStackTrace();
            return null;
        }
    }
}
