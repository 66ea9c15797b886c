package net.cydalor.gmediaplayervlc;

import g.o;

import media.player.control.Playable;

final class StopAfterDelayAction extends g.f.b.j_2 implements g.f.a.a_2 {
   final VLCPlayer player;

   @Override
   public Object invoke() {
      this.invoke_2();
      return o.a;
   }

   /**
    * Blocks the calling thread for five seconds between stop and play, so it must not run on the
    * UI thread.
    */
   public final void invoke_2() {
      // Any failure, including an interrupted sleep, is printed and swallowed; playback may then
      // stay stopped.
      try {
         player.stopPlayback();
         Thread.sleep(5000L);
         Playable.DefaultImpls.play$default(player, 0L, 1, null);
      } catch (Throwable e) {
         e.printStackTrace();
      }
   }

   StopAfterDelayAction(VLCPlayer player) {
      super(0);
      this.player = player;
   }
}
