package com.brabetor.ltq.activity;

import com.brabetor.core.data.Stream;
import com.playbackiptvq.playbackiptvq.R;

import h.a.a.a.c.b_2;
import h.a.a.a.f_2;

import java.util.Arrays;

/**
 * Binds one Stream row of the channel_item layout.
 */
final class ChannelItemBinder<T> implements f_2<Stream> {
  final ChannelAdapterProvider owner;

  @Override
  public final void a(Stream stream, b_2<b_2<?>> holder) {
    // Pads the number to four digits: 7 and "News" give "0007 - News". Numbers above 9999 keep all
    // their digits.
    String format = "%04d - %s";
    Object[] args = new Object[]{stream.getNum(), stream.getName()};
    String title = String.format(format, Arrays.copyOf(args, args.length));
    holder.a(R.id.txtTitle, title);
    holder.a(R.id.channel_item, new ChannelClickListener(this, stream));
    holder.a(R.id.channel_item, EmptyViewClickListener.INSTANCE);
  }

  ChannelItemBinder(ChannelAdapterProvider provider) {
    this.owner = provider;
  }
}
