package com.brabetor.ltq.activity;

import app.api.StreamRepository;
import core.iptv.player.PlayerStates;

/**
 * Listens for VOD player state changes and acts only on the ended state.
 */
public final class VodPlaybackListener implements PlayerStates.OnStateChangeListener {
    final VodPlayerActivity activity;

    VodPlaybackListener(VodPlayerActivity vodPlayerActivity) {
        this.activity = vodPlayerActivity;
    }

    @Override // core.iptv.player.PlayerStates.OnStateChangeListener
    public void onStateChanged(int status, int progress) {
        if (status == PlayerStates.Companion.getStateEnded()) {
            // Stores position 0 for the finished URL, so a later resume of it starts from the
            // beginning.
            StreamRepository.saveSource(this.activity.getCurrentUrl(), 0L, 0);
            if (VodPlayerActivity.getCurrentIndex(this.activity) + 1 < VodPlayerActivity.getPlaylist(this.activity).size() - 1) {
                VodPlayerActivity vodPlayerActivity = this.activity;
                VodPlayerActivity.setCurrentIndex(vodPlayerActivity, VodPlayerActivity.getCurrentIndex(vodPlayerActivity) + 1);
                VodPlayerActivity.callScheduleControlsHide(this.activity);
            }
        }
    }
}
