package com.brabetor.ltq.activity;

import com.brabetor.ltq.ViewIds;
import com.brabetor.ltq.view.VodMediaController;

import io.reactivex.functions.Consumer;
import kotlin.Unit;

final class VodRewindConsumer implements Consumer<Unit> {
  final VodPlayerActivity activity;

  VodRewindConsumer(VodPlayerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void accept(Unit it) {
    VodPlayerActivity target = this.activity;
    // Each press takes 20 seconds off the same pending value the forward press uses, so two
    // presses from zero show "-40s".
    target.setPendingSkip(target.getPendingSkip() - 20000L);
    ((VodMediaController)this.activity.findViewById(ViewIds.vodController)).showInfo(this.activity.getPendingSkip() / 1000 + "s");
  }
}
