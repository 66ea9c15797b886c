package com.brabetor.ltq.activity;

import com.brabetor.ltq.ViewIds;
import com.brabetor.ltq.view.VodMediaController;

import io.reactivex.functions.Consumer;
import kotlin.Unit;

final class VodRewindConsumer<T> implements Consumer<Unit> {
  final VodPlayerActivity activity;

  VodRewindConsumer(VodPlayerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void accept(Unit it) {
    VodPlayerActivity target = this.activity;
    // Each press adds 20 seconds to the same pending value the forward press uses. Only the shown
    // sign differs, so two presses show "-40s".
    VodPlayerActivity.setLastPosition(target, VodPlayerActivity.getLastPosition(target) + (long)20000);
    ((VodMediaController)this.activity.findViewCached(ViewIds.vodController)).showInfo("-" + VodPlayerActivity.getLastPosition(this.activity) / 1000 + 's');
  }
}
