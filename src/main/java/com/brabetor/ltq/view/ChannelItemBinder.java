/*
 * Fills one channel row: it writes the channel's number and name as the row title and attaches a
 * click listener that carries that Stream.
 */
package com.brabetor.ltq.view;

import com.playbackiptvq.playbackiptvq.R;

import com.brabetor.core.data.Stream;



final class ChannelItemBinder<T> implements net.idik.lib.slimadapter.SlimInjector<Stream> {
    final ChannelAdapterProvider adapterProvider;

    ChannelItemBinder(ChannelAdapterProvider channelAdapterProvider) {
        this.adapterProvider = channelAdapterProvider;
    }

    @Override
    public final void onInject(Stream channel, net.idik.lib.slimadapter.viewinjector.IViewInjector<net.idik.lib.slimadapter.viewinjector.IViewInjector<?>> holder) {
        // The number is zero-padded to four digits, so number 7 named News gives "0007 - News".
        // Wider numbers are printed in full, not cut.
        String format = String.format("%04d - %s", channel.getNumber(), channel.getName());
        holder.text(R.id.txtTitle, format);
        holder.clicked(R.id.channel_item, new ChannelClickListener(this, channel));
    }
}
