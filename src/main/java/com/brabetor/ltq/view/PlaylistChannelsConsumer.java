package com.brabetor.ltq.view;

import com.brabetor.core.data.Stream;

import io.reactivex.functions.Consumer;
import io.realm.RealmResults;


/**
 * Shows the streams of the selected category in the channel list.
 */
final class PlaylistChannelsConsumer<T> implements Consumer<RealmResults<Stream>> {
    final PlaylistView playlistView;

    PlaylistChannelsConsumer(PlaylistView playlistView) {
        this.playlistView = playlistView;
    }

    @Override
    public final void accept(RealmResults<Stream> results) {
        PlaylistView.accessAdapter(this.playlistView).updateData(results);
    }
}
