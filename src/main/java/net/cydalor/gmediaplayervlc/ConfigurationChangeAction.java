package net.cydalor.gmediaplayervlc;

/**
 * Applies the current aspect ratio again after a configuration change.
 */
final class ConfigurationChangeAction implements Runnable {
   final VLCPlayer player;

   @Override
   public final void run() {
      VLCPlayer.runSetAspectRatios(this.player, this.player.getAspectRatio());
   }

   ConfigurationChangeAction(VLCPlayer player) {
      this.player = player;
   }
}
