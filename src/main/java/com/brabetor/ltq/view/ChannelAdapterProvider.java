/*
 * Lazily builds the channel list adapter for a PlaylistView. Invoking it creates a SlimAdapter
 * that binds each Stream to the channel_item layout through a ChannelItemBinder, which keeps this
 * provider so it can reach the PlaylistView.
 */
package com.brabetor.ltq.view;

import com.playbackiptvq.playbackiptvq.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ChannelAdapterProvider extends Lambda<net.idik.lib.slimadapter.SlimAdapter> implements Function0<net.idik.lib.slimadapter.SlimAdapter> {
    final PlaylistView playlistView;

    ChannelAdapterProvider(PlaylistView playlistView) {
        super(0);
        this.playlistView = playlistView;
    }

    @Override
    public final net.idik.lib.slimadapter.SlimAdapter invoke() {
        net.idik.lib.slimadapter.SlimAdapter instance = net.idik.lib.slimadapter.SlimAdapter.create();
        instance.register(R.layout.channel_item, new ChannelItemBinder(this));
        return instance;
    }
}
