package com.brabetor.ltq.detail;

import android.content.Context;
import android.widget.VideoView;

import com.commit451.youtubeextractor.VideoStream;
import com.commit451.youtubeextractor.YouTubeExtraction;
import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.ltq.ViewIds;
import com.brabetor.ltq.utils.Utils;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Plays a trailer in the details screen from a stream extraction result, or shows a toast when the
 * result has no streams.
 */
final class TrailerLoader<T> implements Consumer<YouTubeExtraction> {
    final DetailsFragment fragment;

    @Override
    public final void accept(YouTubeExtraction it) {
        // Only the first listed stream is played. The prepared, completion and error listeners are
        // set before start() so that no playback event is missed.
        if (!it.getVideoStreams().isEmpty()) {
            ((VideoView) fragment.findCachedViewById(ViewIds.trailerView))
                    .setVideoPath(((VideoStream) it.getVideoStreams().get(0)).getUrl());
            ((VideoView) fragment.findCachedViewById(ViewIds.trailerView)).setOnPreparedListener(new TrailerPreparedListener(this));
            ((VideoView) fragment.findCachedViewById(ViewIds.trailerView)).setOnCompletionListener(new TrailerCompletionListener(this));
            ((VideoView) fragment.findCachedViewById(ViewIds.trailerView)).setOnErrorListener(new TrailerErrorListener(this));
            ((VideoView) fragment.findCachedViewById(ViewIds.trailerView)).start();
        } else {
            // With no streams, a toast is shown instead; a null context here throws before the
            // toast.
            Context context = fragment.k();
            if (context == null) {
                Intrinsics.a();
                throw null;
            }
            Intrinsics.a(context, "context!!");
            Utils.makeToast(context, "INFO", " An error occured dring playback ", R.drawable.ic_info).show();
        }
    }

    TrailerLoader(DetailsFragment fragment) {
        this.fragment = fragment;
    }
}
