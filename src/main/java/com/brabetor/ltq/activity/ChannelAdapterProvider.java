package com.brabetor.ltq.activity;

import com.playbackiptvq.playbackiptvq.R;

import h.a.a.a.e_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the channel list adapter each time it is invoked and binds channel_item rows with a
 * ChannelItemBinder that keeps this provider as its owner.
 */
final class ChannelAdapterProvider extends Lambda<e_2> implements Function0<e_2> {
  final LivePlayerActivity activity;

  @Override
  public final e_2 invoke() {
      e_2 adapter = e_2.d();
      adapter.a(R.layout.channel_item, new ChannelItemBinder(this));
      return adapter;
  }

  ChannelAdapterProvider(LivePlayerActivity activity) {
      super(0);
      this.activity = activity;
  }
}
