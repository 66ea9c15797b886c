package com.brabetor.ltq.detail;

import android.media.MediaPlayer;
import android.view.View;

/**
 * Fades the trailer view out when the trailer ends, showing the poster again.
 */
public final class TrailerCompletionListener implements MediaPlayer.OnCompletionListener {
    final View trailerView;

    public TrailerCompletionListener(View trailerView) {
        this.trailerView = trailerView;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        this.trailerView.animate().alpha(0.0F).start();
    }
}
