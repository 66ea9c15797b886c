package net.cydalor.gmediaplayervlc;

import android.view.SurfaceView;
import android.view.View;

import org.jetbrains.annotations.NotNull;

/**
 * Builds a fresh SurfaceView per call, each with its own callback instance.
 */
final class SurfaceViewCreator extends g.f.b.j_2<SurfaceView> implements g.f.a.a_2<SurfaceView> {
   final VLCPlayer player;

   @Override
   @NotNull
   public final SurfaceView invoke() {
      SurfaceView surface = new SurfaceView(this.player.getContext());
      // A generated id cannot clash with ids from layout files, so several surfaces can coexist.
      surface.setId(View.generateViewId());
      surface.getHolder().addCallback(new SimpleSurfaceCallback());
      return surface;
   }

   SurfaceViewCreator(VLCPlayer player) {
      super(0);
      this.player = player;
   }
}
