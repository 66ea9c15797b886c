/*
 * Error callback for the trailer player. On a playback error it fades the trailer view out, shows
 * an info toast and reports the error as handled.
 */
package com.brabetor.ltq.detail;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.VideoView;

import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.ltq.ViewIds;
import com.brabetor.ltq.ui.PlayerUtilsKt;

final class TrailerErrorListener implements MediaPlayer.OnErrorListener {
    /**
     * The owning consumer, through which the MovieDetailFragment that holds the trailer view is
     * reached.
     */
    final TrailerExtractionConsumer consumer;

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        ((VideoView) this.consumer.fragment.findCachedViewById(ViewIds.trailerView)).animate().alpha(0.0F).start();
        Context context = this.consumer.fragment.getContext();
        if (context == null) {
            // Without a context the toast cannot be built, so a detached fragment makes this
            // throw.
            throw new NullPointerException();
        } else {
            PlayerUtilsKt.makeToast(context, "INFO", " An error occured during playback ", R.drawable.ic_info).show();
            // Returning true marks the error as handled, so the player does not fall back to its
            // own error handling.
            return true;
        }
    }

    TrailerErrorListener(TrailerExtractionConsumer consumer) {
        this.consumer = consumer;
    }
}
