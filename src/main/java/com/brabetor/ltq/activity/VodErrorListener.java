/*
 * Player error callback for VOD playback that shows the same info toast for every error; the what
 * and extra codes are ignored, and playback itself is left unchanged here.
 */
package com.brabetor.ltq.activity;

import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.ltq.ui.PlayerUtilsKt;

import media.player.core.Player;

/**
 * Handles playback errors with user feedback
 */
public final class VodErrorListener implements Player.OnErrorListener {
    final VodPlayerActivity activity;

    VodErrorListener(VodPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int what, int extra) {
        PlayerUtilsKt.makeToast(activity, "INFO", "Stream currently not available, our team are working on getting this fixed",
                R.drawable.ic_info).show();
    }
}
