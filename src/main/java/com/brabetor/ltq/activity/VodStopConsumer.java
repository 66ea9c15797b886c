package com.brabetor.ltq.activity;

import com.brabetor.ltq.ViewIds;
import com.brabetor.ltq.view.VodMediaController;

import io.reactivex.functions.Consumer;
import kotlin.Unit;
import net.cydalor.gmediaplayervlc.VLCPlayer;

final class VodStopConsumer implements Consumer<Unit> {
  final VodPlayerActivity activity;

  VodStopConsumer(VodPlayerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void accept(Unit it) {
    VLCPlayer player = (VLCPlayer)this.activity.findViewById(ViewIds.videoView);
    if (player != null) {
      // Applies the skip built up by the forward and rewind presses as a single relative seek.
      player.seekRelative(this.activity.getLastPosition());
    }

    // Reset even when there is no player, so a stale skip is never applied on a later stop.
    this.activity.setLastPosition((long)0);
    ((VodMediaController)this.activity.findViewById(ViewIds.vodController)).hideInfo();
  }
}
