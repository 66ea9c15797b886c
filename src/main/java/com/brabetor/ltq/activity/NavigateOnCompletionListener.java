/*
 * Completion listener for VideoSplashActivity's intro video: when playback ends, the static
 * navigateToSplashFor helper opens SplashActivity and finishes the intro screen.
 */
package com.brabetor.ltq.activity;

import android.media.MediaPlayer;

final class NavigateOnCompletionListener implements MediaPlayer.OnCompletionListener {
    final VideoSplashActivity activity;

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        VideoSplashActivity.navigateToSplashFor(this.activity);
    }

    NavigateOnCompletionListener(VideoSplashActivity videoSplashActivity) {
        this.activity = videoSplashActivity;
    }
}
