/*
 * Builds a SurfaceView in the player's context, gives it a generated id and attaches a
 * SimpleSurfaceCallback before returning it.
 */
package net.cydalor.gmediaplayervlc;

import android.view.SurfaceView;
import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class SurfaceViewCreator extends Lambda<SurfaceView> implements Function0<SurfaceView> {
   final VLCPlayer player;

   @Override
   @NotNull
   public final SurfaceView invoke() {
      SurfaceView surface = new SurfaceView(this.player.getContext());
      // Views made in code have no id; generateViewId supplies one that does not clash with
      // resource ids.
      surface.setId(View.generateViewId());
      surface.getHolder().addCallback(new SimpleSurfaceCallback());
      return surface;
   }

   SurfaceViewCreator(VLCPlayer player) {
      super(0);
      this.player = player;
   }
}
