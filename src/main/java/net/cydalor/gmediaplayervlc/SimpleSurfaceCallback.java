package net.cydalor.gmediaplayervlc;

import android.view.SurfaceHolder;

/**
 * The subtitle surface needs no handling: libVLC draws on it once attached.
 */
final class SimpleSurfaceCallback implements SurfaceHolder.Callback {
   @Override
   public final void surfaceCreated(SurfaceHolder holder) {
   }

   @Override
   public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
   }

   @Override
   public final void surfaceDestroyed(SurfaceHolder holder) {
   }
}
