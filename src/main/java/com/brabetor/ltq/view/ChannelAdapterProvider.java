package com.brabetor.ltq.view;

import com.playbackiptvq.playbackiptvq.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Each invoke repeats this setup. The binder gets this provider so its click handler can reach
 * playlistView.
 */
final class ChannelAdapterProvider extends Lambda implements Function0<h.a.a.a.e_2> {
    final PlaylistView playlistView;

    ChannelAdapterProvider(PlaylistView playlistView) {
        super(0);
        this.playlistView = playlistView;
    }

    @Override
    public final h.a.a.a.e_2 invoke() {
        h.a.a.a.e_2 instance = h.a.a.a.e_2.d();
        instance.a(R.layout.channel_item, new ChannelItemBinder(this));
        return instance;
    }
}
