/*
 * Rx consumer that toggles play and pause on the VOD activity each time its Unit event fires.
 */
package com.brabetor.ltq.activity;

import io.reactivex.functions.Consumer;
import kotlin.Unit;

final class VodPlayPauseConsumer implements Consumer<Unit> {
  final VodPlayerActivity activity;

  VodPlayPauseConsumer(VodPlayerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void accept(Unit it) {
    this.activity.togglePlayPause();
  }
}
