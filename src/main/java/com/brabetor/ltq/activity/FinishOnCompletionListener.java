/*
 * When the trailer VideoView finishes playing, finishes the TrailerPlayerActivity reached through
 * the consumer that installed this listener.
 */
package com.brabetor.ltq.activity;

import android.media.MediaPlayer;

final class FinishOnCompletionListener implements MediaPlayer.OnCompletionListener {
    final TrailerExtractionConsumer consumer;

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        this.consumer.activity.finish();
    }

    FinishOnCompletionListener(TrailerExtractionConsumer trailerExtractionConsumer) {
        this.consumer = trailerExtractionConsumer;
    }
}
