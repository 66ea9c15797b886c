// Stand-in for com.commit451.youtubeextractor.YouTubeExtraction: the result of one extraction.
package com.commit451.youtubeextractor;

import java.util.List;

public final class YouTubeExtraction {
    private final String videoId;
    private final List<VideoStream> videoStreams;

    public YouTubeExtraction(String videoId, List<VideoStream> videoStreams) {
        this.videoId = videoId;
        this.videoStreams = videoStreams;
    }

    public String getVideoId() {
        return videoId;
    }

    public List<VideoStream> getVideoStreams() {
        return videoStreams;
    }
}
