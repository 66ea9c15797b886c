package com.brabetor.ltq.view;

import android.view.View;

/**
 * Any click moves to the next category. The clicked view is ignored.
 */
final class NextCategoryClickListener implements View.OnClickListener {
    final PlaylistView playlistView;

    NextCategoryClickListener(PlaylistView playlistView) {
        this.playlistView = playlistView;
    }

    @Override
    public final void onClick(View view) {
        PlaylistView.selectNextCategoryOf(playlistView);
    }
}
