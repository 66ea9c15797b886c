package com.brabetor.ltq.activity;

import com.brabetor.ltq.ViewIds;
import com.brabetor.ltq.view.VodMediaController;

import io.reactivex.functions.Consumer;
import kotlin.Unit;

final class VodForwardConsumer<T> implements Consumer<Unit> {
  final VodPlayerActivity activity;

  VodForwardConsumer(VodPlayerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void accept(Unit it) {
    VodPlayerActivity target = this.activity;
    // Each press adds 20 seconds to a pending skip, so three presses show "+60s". The stop
    // consumer applies the skip and resets it.
    VodPlayerActivity.setLastPosition(target, VodPlayerActivity.getLastPosition(target) + (long)20000);
    ((VodMediaController)this.activity.findViewCached(ViewIds.vodController)).showInfo("+" + VodPlayerActivity.getLastPosition(this.activity) / 1000 + 's');
  }
}
