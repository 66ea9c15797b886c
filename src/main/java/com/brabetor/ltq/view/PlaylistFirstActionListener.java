package com.brabetor.ltq.view;

import android.view.View;

/**
 * Any click moves to the next channel. The clicked view is ignored.
 */
final class PlaylistFirstActionListener implements View.OnClickListener {
    final PlaylistView playlistView;

    PlaylistFirstActionListener(PlaylistView playlistView) {
        this.playlistView = playlistView;
    }

    @Override
    public final void onClick(View view) {
        PlaylistView.selectNextChannelOf(playlistView);
    }
}
