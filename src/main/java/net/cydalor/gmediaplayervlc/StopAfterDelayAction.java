package net.cydalor.gmediaplayervlc;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class StopAfterDelayAction extends Lambda implements Function0 {
   final VLCPlayer player;

   @Override
   public Object invoke() {
      this.invoke_2();
      return Unit.INSTANCE;
   }

   /**
    * Blocks the calling thread for five seconds between stop and play, so it must not run on the
    * UI thread.
    */
   public final void invoke_2() {
      // Any failure, including an interrupted sleep, is printed and swallowed; playback may then
      // stay stopped.
      try {
         VLCPlayer.runStopInternal(player);
         Thread.sleep(5000L);
         player.play(0L);
      } catch (Throwable e) {
         e.printStackTrace();
      }
   }

   StopAfterDelayAction(VLCPlayer player) {
      super(0);
      this.player = player;
   }
}
