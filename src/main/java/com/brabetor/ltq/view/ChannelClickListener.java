/*
 * Handles a click on one channel row by passing that row's Stream to the PlaylistView's channel
 * click callback, reached through the binder and then the adapter provider.
 */
package com.brabetor.ltq.view;

import android.view.View;

import com.brabetor.core.data.Stream;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class ChannelClickListener implements View.OnClickListener {
    final ChannelItemBinder binder;
    final Stream channel;

    ChannelClickListener(ChannelItemBinder channelItemBinder, Stream stream) {
        this.binder = channelItemBinder;
        this.channel = stream;
    }

    @Override
    public final void onClick(View view) {
        Function1<Stream, Unit> onChannelClickListener = binder.adapterProvider.playlistView.getOnChannelClickListener();
        // The callback is read when the click happens, so one set after binding still takes
        // effect. With none set, the click does nothing.
        if (onChannelClickListener != null) {
            onChannelClickListener.invoke(this.channel);
        }
    }
}
