package com.brabetor.ltq.detail;

import android.media.MediaPlayer;
import android.view.View;

/**
 * Fades the trailer view in once the trailer is ready; the trailer plays muted.
 */
public final class TrailerPreparedListener implements MediaPlayer.OnPreparedListener {
    final View trailerView;

    public TrailerPreparedListener(View trailerView) {
        this.trailerView = trailerView;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.setVolume(0f, 0f);
        this.trailerView.animate().alpha(1.0F).start();
    }
}
