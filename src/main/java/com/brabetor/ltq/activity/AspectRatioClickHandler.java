package com.brabetor.ltq.activity;

import android.view.View;

import com.brabetor.ltq.ViewIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import lib.iptv.player.AspectRatio;
import net.cydalor.gmediaplayervlc.VLCPlayer;

import org.jetbrains.annotations.NotNull;

final class AspectRatioClickHandler extends Lambda implements Function1 {
  /**
   * Aspect ratio toggle handler
   */
  AspectRatioClickHandler(VodPlayerActivity activity) {
    super(1);
    this.activity = activity;
  }

  @Override
  public Object invoke(Object view) {
    this.toggleAspectRatio((View)view);
    return Unit.INSTANCE;
  }

  public final void toggleAspectRatio(@NotNull View it) {
    Intrinsics.checkParameterIsNotNull(it, "it");
    VodPlayerActivity target = this.activity;
    // The activity's retry counter doubles as the aspect-ratio index and cycles 0, 1, 2. For
    // example, from 2 the increment gives 3, which resets to 0.
    VodPlayerActivity.setRetryCount(target, VodPlayerActivity.getRetryCount(target) + 1);
    if (VodPlayerActivity.getRetryCount(this.activity) > 2) {
      VodPlayerActivity.setRetryCount(this.activity, 0);
    }

    VLCPlayer player = (VLCPlayer)this.activity.findViewCached(ViewIds.videoView);
    if (player != null) {
      // The index stays within 0..2, so AspectRatio must declare at least three values.
      player.setAspectRatio(AspectRatio.values()[VodPlayerActivity.getRetryCount(this.activity)]);
    }

  }

  final VodPlayerActivity activity;
}
