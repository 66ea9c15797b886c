/*
 * Builds the channel-list adapter lazily for LivePlayerActivity, binding each channel_item row
 * through a ChannelItemBinder.
 */
package com.brabetor.ltq.activity;

import com.playbackiptvq.playbackiptvq.R;

import net.idik.lib.slimadapter.SlimAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ChannelAdapterProvider extends Lambda<SlimAdapter> implements Function0<SlimAdapter> {
  final LivePlayerActivity activity;

  @Override
  public final SlimAdapter invoke() {
      SlimAdapter adapter = SlimAdapter.create();
      // The binder holds this provider, which keeps a path back to the owning activity for row
      // click handling.
      adapter.register(R.layout.channel_item, new ChannelItemBinder(this));
      return adapter;
  }

  ChannelAdapterProvider(LivePlayerActivity activity) {
      super(0);
      this.activity = activity;
  }
}
