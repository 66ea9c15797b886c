package com.brabetor.ltq.activity;

import com.brabetor.ltq.ViewIds;
import com.brabetor.ltq.view.VodMediaController;

import io.reactivex.functions.Consumer;
import kotlin.Unit;
import net.cydalor.gmediaplayervlc.VLCPlayer;

final class VodSkipConsumer implements Consumer<Unit> {
  final VodPlayerActivity activity;

  VodSkipConsumer(VodPlayerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void accept(Unit it) {
    VLCPlayer player = (VLCPlayer)this.activity.findViewById(ViewIds.videoView);
    if (player != null) {
      // Applies the skip built up by the forward and rewind presses as a single relative seek.
      player.seekRelative(this.activity.getPendingSkip());
    }

    // Reset even when there is no player, so a stale skip is never applied on a later run.
    this.activity.setPendingSkip(0L);
    ((VodMediaController)this.activity.findViewById(ViewIds.vodController)).hideInfo();
  }
}
