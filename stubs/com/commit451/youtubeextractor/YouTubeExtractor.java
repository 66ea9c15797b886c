// Stand-in for com.commit451:youtubeextractor (YouTubeExtractor), which Maven Central does not serve.
// It turns a YouTube video id into a stream URL on a configurable local server: base URL from the
// system property "youtubeextractor.baseUrl" or setBaseUrl(...); the stream is <base>/<videoId>.
package com.commit451.youtubeextractor;

import io.reactivex.Single;

import java.util.Collections;

public final class YouTubeExtractor {
    private static String baseUrl;

    private YouTubeExtractor() {
    }

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public static String getBaseUrl() {
        return baseUrl != null ? baseUrl : System.getProperty("youtubeextractor.baseUrl", "http://localhost:8080/youtube");
    }

    /**
     * Emits one extraction with a single stream; a blank id gives an error, as the library does.
     */
    public Single<YouTubeExtraction> extract(String videoId) {
        return Single.fromCallable(() -> {
            if (videoId == null || videoId.trim().isEmpty()) {
                throw new IllegalArgumentException("No video id");
            }
            String base = getBaseUrl();
            String url = (base.endsWith("/") ? base : base + "/") + videoId;
            return new YouTubeExtraction(videoId, Collections.singletonList(new VideoStream(url)));
        });
    }

    public static final class Builder {
        public YouTubeExtractor build() {
            return new YouTubeExtractor();
        }
    }
}
