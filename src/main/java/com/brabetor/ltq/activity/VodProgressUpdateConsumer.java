/*
 * On each tick, reads the VOD player's length and current position and writes both into the
 * VodMediaController; the tick value itself is ignored.
 */
package com.brabetor.ltq.activity;

import com.brabetor.ltq.ViewIds;
import com.brabetor.ltq.view.VodMediaController;

import io.reactivex.functions.Consumer;

import net.cydalor.gmediaplayervlc.VLCPlayer;

final class VodProgressUpdateConsumer implements Consumer<Long> {
    final VodPlayerActivity activity;

    VodProgressUpdateConsumer(VodPlayerActivity vodPlayerActivity) {
        this.activity = vodPlayerActivity;
    }

    @Override
    public final void accept(Long l) {
        VLCPlayer player = (VLCPlayer) this.activity.findViewById(ViewIds.videoView);
        // If the player view is missing, both values fall back to 0, so the controller is given
        // zero duration and zero position.
        long length = player != null ? player.getLength() : 0L;
        VLCPlayer player2 = (VLCPlayer) this.activity.findViewById(ViewIds.videoView);
        long position = player2 != null ? player2.getCurrentPosition() : 0L;
        ((VodMediaController) this.activity.findViewById(ViewIds.vodController)).setDuration(length);
        ((VodMediaController) this.activity.findViewById(ViewIds.vodController)).setPosition(position);
    }
}
