package net.cydalor.gmediaplayervlc;

import android.view.SurfaceHolder;

/**
 * Re-attaches the player's outputs when the video surface is created or resized, so libVLC draws
 * on the current surface at its current size.
 */
final class PlayerSurfaceCallback implements SurfaceHolder.Callback {
   final SurfaceViewWithCallback factory;

   @Override
   public final void surfaceCreated(SurfaceHolder holder) {
      VLCPlayer.runAttachVideoOutput(this.factory.player);
   }

   @Override
   public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
      VLCPlayer.runAttachVideoOutput(this.factory.player);
   }

   @Override
   public final void surfaceDestroyed(SurfaceHolder holder) {
   }

   PlayerSurfaceCallback(SurfaceViewWithCallback factory) {
      this.factory = factory;
   }
}
