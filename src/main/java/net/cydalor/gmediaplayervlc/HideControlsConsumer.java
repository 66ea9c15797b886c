package net.cydalor.gmediaplayervlc;

import io.reactivex.functions.Consumer;

import media.player.core.PlayerControls;

/**
 * Called when the visibility timer fires; the tick value is ignored and the controls are hidden.
 */
final class HideControlsConsumer<T> implements Consumer<Long> {
   final VLCPlayer player;

   @Override
   public final void accept(Long tick) {
      PlayerControls controller = this.player.getVideoController();
      // No controller may be attached yet, so the tick is skipped.
      if(controller != null) {
         controller.hide();
      }

   }

   HideControlsConsumer(VLCPlayer player) {
      this.player = player;
   }
}
