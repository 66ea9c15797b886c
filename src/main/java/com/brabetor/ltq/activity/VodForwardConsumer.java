package com.brabetor.ltq.activity;

import com.brabetor.ltq.ViewIds;
import com.brabetor.ltq.view.VodMediaController;

import io.reactivex.functions.Consumer;
import kotlin.Unit;

final class VodForwardConsumer implements Consumer<Unit> {
  final VodPlayerActivity activity;

  VodForwardConsumer(VodPlayerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void accept(Unit it) {
    VodPlayerActivity target = this.activity;
    // Each press adds 20 seconds to a pending skip, so three presses show "+60s". VodSkipConsumer
    // applies the skip and resets it.
    target.setPendingSkip(target.getPendingSkip() + 20000L);
    ((VodMediaController)this.activity.findViewById(ViewIds.vodController)).showInfo("+" + this.activity.getPendingSkip() / 1000 + 's');
  }
}
