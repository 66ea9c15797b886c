/*
 * Error listener for LivePlayerActivity's live stream. It ignores the error codes and shows an
 * info toast saying the stream is unavailable; playback is neither stopped nor retried here.
 */
package com.brabetor.ltq.activity;

import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.ltq.ui.PlayerUtilsKt;
import media.player.core.Player;

public final class StreamErrorListener implements Player.OnErrorListener {
    final LivePlayerActivity activity;

    StreamErrorListener(LivePlayerActivity livePlayerActivity) {
        this.activity = livePlayerActivity;
    }

    @Override
    public void onError(int what, int extra) {
        PlayerUtilsKt.makeToast(this.activity, "INFO", "Stream currently not available, our team are working on getting this fixed", R.drawable.ic_info).show();
    }
}
