/*
 * Cycles the VOD player's aspect ratio on each click, as a one-argument Kotlin function holding
 * the activity. invoke hands the clicked view to toggleAspectRatio, which advances the index
 * stored on the activity and passes the matching AspectRatio constant to the VLC player view.
 */
package com.brabetor.ltq.activity;

import android.view.View;

import com.brabetor.ltq.ViewIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import media.player.core.AspectRatio;
import net.cydalor.gmediaplayervlc.VLCPlayer;

import org.jetbrains.annotations.NotNull;

final class AspectRatioClickHandler extends Lambda<Unit> implements Function1<View, Unit> {
  /**
   * Aspect ratio toggle handler
   */
  AspectRatioClickHandler(VodPlayerActivity activity) {
    super(1);
    this.activity = activity;
  }

  @Override
  public Unit invoke(View view) {
    this.toggleAspectRatio((View)view);
    return Unit.INSTANCE;
  }

  public final void toggleAspectRatio(@NotNull View it) {
    VodPlayerActivity target = this.activity;
    // The activity's aspect-ratio index cycles 0, 1, 2. For example, from 2 the increment gives
    // 3, which resets to 0.
    target.setAspectRatioIndex(target.getAspectRatioIndex() + 1);
    if (this.activity.getAspectRatioIndex() > 2) {
      this.activity.setAspectRatioIndex(0);
    }

    VLCPlayer player = (VLCPlayer)this.activity.findViewById(ViewIds.videoView);
    if (player != null) {
      // The index stays between 0 and 2 here, so AspectRatio must declare at least three
      // constants, in the order they should cycle.
      player.setAspectRatio(AspectRatio.values()[this.activity.getAspectRatioIndex()]);
    }

  }

  final VodPlayerActivity activity;
}
