// Stand-in for com.commit451.youtubeextractor.VideoStream: one playable stream URL.
package com.commit451.youtubeextractor;

public final class VideoStream {
    private final String url;

    public VideoStream(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
