package com.brabetor.ltq.activity;

import io.reactivex.functions.Consumer;
import kotlin.Unit;

final class VodRefreshConsumer implements Consumer<Unit> {
  final VodPlayerActivity activity;

  VodRefreshConsumer(VodPlayerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void accept(Unit it) {
    // Each event toggles between playing and paused; the Unit value is ignored.
    this.activity.togglePlayPause();
  }
}
