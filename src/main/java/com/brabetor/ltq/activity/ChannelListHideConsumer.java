/*
 * Rx consumer that hides the live player's channel list panel each time its Long source emits; the
 * emitted value is ignored.
 */
package com.brabetor.ltq.activity;

import android.widget.LinearLayout;

import com.brabetor.ltq.ViewIds;
import com.brabetor.ltq.ui.PlayerUtilsKt;

import io.reactivex.functions.Consumer;

final class ChannelListHideConsumer<T> implements Consumer<Long> {
  final LivePlayerActivity activity;

  /**
   * Hides the channel list.
   */
  ChannelListHideConsumer(LivePlayerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void accept(Long it) {
    // The cached lookup is cast to LinearLayout, so the layoutChannels view must be one.
    LinearLayout layout = (LinearLayout)this.activity.findCachedViewById(ViewIds.layoutChannels);
    PlayerUtilsKt.makeGone(layout);
  }
}
