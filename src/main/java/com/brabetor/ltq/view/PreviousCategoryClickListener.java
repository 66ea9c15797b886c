package com.brabetor.ltq.view;

import android.view.View;

/**
 * Any click moves to the previous category. The clicked view is ignored.
 */
final class PreviousCategoryClickListener implements View.OnClickListener {
    final PlaylistView playlistView;

    PreviousCategoryClickListener(PlaylistView playlistView) {
        this.playlistView = playlistView;
    }

    @Override
    public final void onClick(View view) {
        PlaylistView.selectPreviousCategoryOf(playlistView);
    }
}
