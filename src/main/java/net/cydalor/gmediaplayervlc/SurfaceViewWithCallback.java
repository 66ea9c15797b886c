/*
 * Builds a SurfaceView in the player's context with a generated id, wired to a
 * PlayerSurfaceCallback.
 */
package net.cydalor.gmediaplayervlc;

import android.view.SurfaceView;
import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class SurfaceViewWithCallback extends Lambda<SurfaceView> implements Function0<SurfaceView> {
   final VLCPlayer player;

   @Override
   @NotNull
   public final SurfaceView invoke() {
      SurfaceView surface = new SurfaceView(this.player.getContext());
      surface.setId(View.generateViewId());
      // The callback gets this factory rather than the player; the factory's package-visible
      // player field is reachable through it.
      surface.getHolder().addCallback(new PlayerSurfaceCallback(this));
      return surface;
   }

   SurfaceViewWithCallback(VLCPlayer player) {
      super(0);
      this.player = player;
   }
}
