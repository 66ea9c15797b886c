/*
 * Reacts to VOD player state changes. When playback ends, it resets the saved position of the
 * finished URL to zero and, if the playlist has a later item, advances the index and schedules the
 * next stream.
 */
package com.brabetor.ltq.activity;

import app.api.StreamRepository;
import media.player.core.Player;
import media.player.core.VideoPlayer;

public final class VodPlaybackListener implements Player.OnInfoListener {
    final VodPlayerActivity activity;

    VodPlaybackListener(VodPlayerActivity vodPlayerActivity) {
        this.activity = vodPlayerActivity;
    }

    @Override // media.player.core.Player.OnInfoListener
    public void onStateChanged(int status, int progress) {
        if (status == VideoPlayer.Companion.getStateEnded()) {
            StreamRepository.INSTANCE.saveSource(this.activity.getCurrentUrl(), 0L, 0);
            // With 3 paths and index 2, 3 < 3 fails, so the last item ends without scheduling
            // anything.
            if (this.activity.getCurrentIndex() + 1 < this.activity.getPaths().size()) {
                VodPlayerActivity vodPlayerActivity = this.activity;
                vodPlayerActivity.setCurrentIndex(vodPlayerActivity.getCurrentIndex() + 1);
                this.activity.scheduleNextStream();
            }
        }
    }
}
