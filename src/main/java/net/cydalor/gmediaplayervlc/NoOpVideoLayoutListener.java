/*
 * Shared stateless libVLC layout listener that ignores every video size and aspect-ratio change it
 * is told about.
 */
package net.cydalor.gmediaplayervlc;

import org.videolan.libvlc.IVLCVout;

final class NoOpVideoLayoutListener implements IVLCVout.OnNewVideoLayoutListener {
   public static final NoOpVideoLayoutListener instance = new NoOpVideoLayoutListener();

   @Override
   public final void onNewVideoLayout(IVLCVout vout, int width, int height, int visibleWidth, int visibleHeight, int sarNum, int sarDen) {
   }
}
