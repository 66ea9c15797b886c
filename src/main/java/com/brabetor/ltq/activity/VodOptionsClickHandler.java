/*
 * Click handler for the VOD options button. It opens a subtitle track dialog for the VLC player
 * view and passes the activity's support fragment manager to host it.
 */
package com.brabetor.ltq.activity;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.brabetor.ltq.ViewIds;
import com.brabetor.ltq.ui.PlayerUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import net.cydalor.gmediaplayervlc.VLCPlayer;

import org.jetbrains.annotations.NotNull;

final class VodOptionsClickHandler extends Lambda<Unit> implements Function1<View, Unit> {
  /**
   * Options button handler
   */
  VodOptionsClickHandler(VodPlayerActivity activity) {
    super(1);
    this.activity = activity;
  }

  @Override
  public Unit invoke(View view) {
    // invoke adapts the one-argument Kotlin call to onTracksClick and returns Unit.
    this.onTracksClick((View)view);
    return Unit.INSTANCE;
  }

  public final void onTracksClick(@NotNull View it) {
    VLCPlayer player = (VLCPlayer)this.activity.findViewById(ViewIds.videoView);
    FragmentManager fragmentManager = this.activity.getSupportFragmentManager();
    PlayerUtilsKt.showSubtitleTrackDialog(player, fragmentManager);
  }

  final VodPlayerActivity activity;
}
