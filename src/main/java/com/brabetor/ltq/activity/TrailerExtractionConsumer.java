/*
 * Receives the YouTube extraction for TrailerPlayerActivity on the main thread and plays the first
 * video stream in the activity's VideoView. FinishOnCompletionListener closes the activity when
 * the trailer ends, and PlaybackErrorListener reports playback errors.
 */
package com.brabetor.ltq.activity;

import android.widget.VideoView;

import com.commit451.youtubeextractor.VideoStream;
import com.commit451.youtubeextractor.YouTubeExtraction;
import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.ltq.ViewIds;
import com.brabetor.ltq.ui.PlayerUtilsKt;

import io.reactivex.functions.Consumer;

final class TrailerExtractionConsumer<T> implements Consumer<YouTubeExtraction> {
    final TrailerPlayerActivity activity;

    @Override
    public final void accept(YouTubeExtraction extraction) {
        // Only index 0 of the stream list is used, and the listeners are attached before start().
        // An empty list shows a toast and closes the activity.
        if (!extraction.getVideoStreams().isEmpty()) {
            ((VideoView) this.activity.findCachedViewById(ViewIds.videoView)).setVideoPath(((VideoStream) extraction.getVideoStreams().get(0)).getUrl());
            ((VideoView) this.activity.findCachedViewById(ViewIds.videoView)).setOnCompletionListener(new FinishOnCompletionListener(this));
            ((VideoView) this.activity.findCachedViewById(ViewIds.videoView)).setOnErrorListener(new PlaybackErrorListener(this));
            ((VideoView) this.activity.findCachedViewById(ViewIds.videoView)).start();
        } else {
            PlayerUtilsKt.makeToast(this.activity, "INFO", " An error occured dring playback ", R.drawable.ic_info).show();
            this.activity.finish();
        }
    }

    TrailerExtractionConsumer(TrailerPlayerActivity trailerPlayerActivity) {
        this.activity = trailerPlayerActivity;
    }
}
