/*
 * Seeks the VOD player to an absolute position received in seconds.
 */
package com.brabetor.ltq.activity;

import com.brabetor.ltq.ViewIds;

import io.reactivex.functions.Consumer;
import net.cydalor.gmediaplayervlc.VLCPlayer;

final class VodSeekConsumer implements Consumer<Integer> {
  final VodPlayerActivity activity;

  VodSeekConsumer(VodPlayerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void accept(Integer it) {
    VLCPlayer player = (VLCPlayer)this.activity.findViewById(ViewIds.videoView);
    if (player != null) {
      // Seconds become milliseconds, so 90 is sent as 90000; no seek happens when the player view
      // is absent.
      player.sendSeekPosition(it.intValue() * 1000);
    }

  }
}
