/*
 * Error callback for the multi-screen player: whatever the error codes, it shows the same info
 * toast, and this class changes no playback state.
 */
package com.brabetor.ltq.activity;

import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.ltq.ui.PlayerUtilsKt;

import media.player.core.Player;

public final class MultiScreenErrorListener implements Player.OnErrorListener {
    final MultiScreenPlayerAcivity activity;

    MultiScreenErrorListener(MultiScreenPlayerAcivity multiScreenPlayerAcivity) {
        this.activity = multiScreenPlayerAcivity;
    }

    @Override // media.player.core.Player.OnErrorListener
    public void onError(int what, int errorCode) {
        // Both what and errorCode are ignored, so every error gives the same message.
        PlayerUtilsKt.makeToast(this.activity, "INFO", "Stream currently not available, our team are working on getting this fixed", R.drawable.ic_info).show();
    }
}
