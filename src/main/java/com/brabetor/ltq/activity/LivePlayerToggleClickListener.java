/*
 * Forwards a click on the play/pause control to LivePlayerActivity's playback toggle.
 */
package com.brabetor.ltq.activity;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class LivePlayerToggleClickListener extends Lambda implements Function1 {
  final LivePlayerActivity activity;

  @Override
  public Object invoke(Object view) {
    onToggleClick((View) view);
    return Unit.INSTANCE;
  }

  public final void onToggleClick(@NotNull View it) {
    // The static helper is the route into the activity's toggle logic.
    LivePlayerActivity.callTogglePlayback(this.activity);
  }

  LivePlayerToggleClickListener(LivePlayerActivity activity) {
    super(1);
    this.activity = activity;
  }
}
