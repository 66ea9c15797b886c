package net.cydalor.gmediaplayervlc;

import media.player.control.PlayerControls;

/**
 * Called on each timer tick; the tick value is ignored and only triggers a progress refresh.
 */
final class PlaybackTickConsumer<T> implements d.b.d.d_2<Long> {
   final VLCPlayer player;

   @Override
   public final void accept(Long it) {
      PlayerControls controller = this.player.getVideoController();
      // No controller may be attached yet, so the tick is skipped.
      if(controller != null) {
         controller.updateProgress();
      }

   }

   PlaybackTickConsumer(VLCPlayer player) {
      this.player = player;
   }
}
