/*
 * Restarts a VLCPlayer: stops playback, blocks the calling thread for five seconds, then plays
 * from position 0.
 */
package net.cydalor.gmediaplayervlc;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RestartAfterDelayAction extends Lambda implements Function0 {
   final VLCPlayer player;

   @Override
   public Object invoke() {
      this.restart();
      return Unit.INSTANCE;
   }

   public final void restart() {
      try {
         VLCPlayer.runStopInternal(player);
         Thread.sleep(5000L);
         player.play(0L);
      } catch (Throwable e) {
         e.printStackTrace();
      }
   }

   RestartAfterDelayAction(VLCPlayer player) {
      super(0);
      this.player = player;
   }
}
