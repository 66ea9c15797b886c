package com.brabetor.ltq.activity;

import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.ltq.ui.PlayerUtilsKt;

import core.iptv.player.PlayerStates;

/**
 * Any player error, whatever its codes, only shows an info toast. Playback is neither retried nor
 * stopped here.
 */
public final class MultiScreenErrorListener implements PlayerStates.OnErrorListener {
    final MultiScreenPlayerAcivity activity;

    MultiScreenErrorListener(MultiScreenPlayerAcivity multiScreenPlayerAcivity) {
        this.activity = multiScreenPlayerAcivity;
    }

    @Override // core.iptv.player.PlayerStates.OnErrorListener
    public void onError(int what, int errorCode) {
        MultiScreenPlayerAcivity multiScreenPlayerAcivity = this.activity;
        PlayerUtilsKt.makeToast(multiScreenPlayerAcivity, "INFO", "Stream currently not available, our team are working on getting this fixed", R.drawable.ic_info).show();
    }
}
