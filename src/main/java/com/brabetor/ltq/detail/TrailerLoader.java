/*
 * Plays a series trailer once a YouTube extraction arrives. The first extracted stream's URL goes
 * into the fragment's trailer VideoView, which gets prepared, completion and error listeners
 * before playback starts. When no stream was extracted, an info toast is shown instead.
 */
package com.brabetor.ltq.detail;

import com.brabetor.ltq.fragment.detail.SeriesInfoFragment;

import android.content.Context;
import android.widget.VideoView;

import com.commit451.youtubeextractor.VideoStream;
import com.commit451.youtubeextractor.YouTubeExtraction;
import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.ltq.ViewIds;
import com.brabetor.ltq.ui.PlayerUtilsKt;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class TrailerLoader<T> implements Consumer<YouTubeExtraction> {
    public final SeriesInfoFragment fragment;

    @Override
    public final void accept(YouTubeExtraction extraction) {
        // Only the stream at index 0 is played and any others are ignored. The listeners are set
        // before start so the prepared and error events reach them.
        if (!extraction.getVideoStreams().isEmpty()) {
            ((VideoView) fragment.findCachedView(ViewIds.trailerView))
                    .setVideoPath(((VideoStream) extraction.getVideoStreams().get(0)).getUrl());
            ((VideoView) fragment.findCachedView(ViewIds.trailerView)).setOnPreparedListener(new TrailerPreparedListener(fragment.findCachedView(ViewIds.trailerView)));
            ((VideoView) fragment.findCachedView(ViewIds.trailerView)).setOnCompletionListener(new TrailerCompletionListener(fragment.findCachedView(ViewIds.trailerView)));
            ((VideoView) fragment.findCachedView(ViewIds.trailerView)).setOnErrorListener(new com.brabetor.ltq.fragment.detail.TrailerErrorListener(this));
            ((VideoView) fragment.findCachedView(ViewIds.trailerView)).start();
        } else {
            Context context = fragment.getContext();
            // Without a context no toast can be built, so this throws a NullPointerException.
            if (context == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            PlayerUtilsKt.makeToast(context, "INFO", " An error occured dring playback ", R.drawable.ic_info).show();
        }
    }

    public TrailerLoader(SeriesInfoFragment fragment) {
        this.fragment = fragment;
    }
}
