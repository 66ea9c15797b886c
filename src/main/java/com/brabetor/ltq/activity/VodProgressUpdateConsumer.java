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
        // The tick value is unused. Each tick samples length and position from the player.
        VLCPlayer vLCPlayer = (VLCPlayer) this.activity.findViewById(ViewIds.videoView);
        // A missing player view gives 0 for both length and position, which are passed to the
        // controller unchanged.
        long length = vLCPlayer != null ? vLCPlayer.getLength() : 0L;
        VLCPlayer vLCPlayer2 = (VLCPlayer) this.activity.findViewById(ViewIds.videoView);
        long j = vLCPlayer2 != null ? vLCPlayer2.getCurrentPosition() : 0L;
        ((VodMediaController) this.activity.findViewById(ViewIds.vodController)).setDuration(length);
        ((VodMediaController) this.activity.findViewById(ViewIds.vodController)).setPosition(j);
    }
}
