/*
 * Error listener for the trailer VideoView that shows an info toast.
 */
package com.brabetor.ltq.activity;

import android.media.MediaPlayer;

import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.ltq.ui.PlayerUtilsKt;

final class PlaybackErrorListener implements MediaPlayer.OnErrorListener {
    final TrailerExtractionConsumer consumer;

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        PlayerUtilsKt.makeToast(this.consumer.activity, "INFO", " An error occured dring playback ", R.drawable.ic_info).show();
        // Returning true marks the error as handled, so MediaPlayer skips the completion callback
        // and FinishOnCompletionListener does not close the activity.
        return true;
    }

    PlaybackErrorListener(TrailerExtractionConsumer trailerExtractionConsumer) {
        this.consumer = trailerExtractionConsumer;
    }
}
