/*
 * Receives the result of a YouTube extraction for a movie trailer. When the result has video
 * streams, the first stream's URL is played in the MovieDetailFragment's trailer VideoView, with
 * prepared, completion and error listeners attached before start(). When it has none, an info
 * toast is shown instead. TrailerErrorListener gets this consumer and reaches the fragment through
 * it.
 */
package com.brabetor.ltq.detail;

import android.content.Context;
import android.widget.VideoView;

import com.commit451.youtubeextractor.VideoStream;
import com.commit451.youtubeextractor.YouTubeExtraction;
import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.ltq.ViewIds;
import com.brabetor.ltq.ui.PlayerUtilsKt;

import io.reactivex.functions.Consumer;

final class TrailerExtractionConsumer<T> implements Consumer<YouTubeExtraction> {
    final MovieDetailFragment fragment;

    @Override
    public final void accept(YouTubeExtraction extraction) {
        // Only the first stream in the list is played, whatever other streams the extraction
        // holds.
        if (!extraction.getVideoStreams().isEmpty()) {
            ((VideoView) this.fragment.findCachedViewById(ViewIds.trailerView)).setVideoPath(((VideoStream) extraction.getVideoStreams().get(0)).getUrl());
            ((VideoView) this.fragment.findCachedViewById(ViewIds.trailerView)).setOnPreparedListener(new TrailerPreparedListener(this.fragment.findCachedViewById(ViewIds.trailerView)));
            ((VideoView) this.fragment.findCachedViewById(ViewIds.trailerView)).setOnCompletionListener(new TrailerCompletionListener(this.fragment.findCachedViewById(ViewIds.trailerView)));
            ((VideoView) this.fragment.findCachedViewById(ViewIds.trailerView)).setOnErrorListener(new TrailerErrorListener(this));
            ((VideoView) this.fragment.findCachedViewById(ViewIds.trailerView)).start();
        } else {
            Context context = this.fragment.getContext();
            if (context == null) {
                // A detached fragment has no context, so this throws NullPointerException rather
                // than skip the toast.
                throw new NullPointerException();
            }

            PlayerUtilsKt.makeToast(context, "INFO", " An error occured during playback ", R.drawable.ic_info).show();
        }

    }

    TrailerExtractionConsumer(MovieDetailFragment fragment) {
        this.fragment = fragment;
    }
}
