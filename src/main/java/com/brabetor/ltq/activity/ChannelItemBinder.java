/*
 * Fills one channel row: the title shows the zero-padded channel number and name, and tapping the
 * row runs a ChannelClickListener made for that stream.
 */
package com.brabetor.ltq.activity;

import com.brabetor.core.data.Stream;
import com.playbackiptvq.playbackiptvq.R;

import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import java.util.Arrays;

final class ChannelItemBinder<T> implements SlimInjector<Stream> {
  final ChannelAdapterProvider owner;

  @Override
  public final void onInject(Stream stream, IViewInjector<IViewInjector<?>> holder) {
    // Pads the number to four digits, so channel 7 named "News" shows as "0007 - News".
    String format = "%04d - %s";
    Object[] args = new Object[]{stream.getNum(), stream.getName()};
    String title = String.format(format, Arrays.copyOf(args, args.length));
    holder.text(R.id.txtTitle, title);
    holder.clicked(R.id.channel_item, new ChannelClickListener(this, stream));
    // NoOpViewAction is applied to the same row view after the click listener is set.
    holder.with(R.id.channel_item, NoOpViewAction.INSTANCE);
  }

  ChannelItemBinder(ChannelAdapterProvider provider) {
    this.owner = provider;
  }
}
