package com.brabetor.ltq.activity;

import android.view.View;

/**
 * Click handler that switches the live player to the next channel.
 */
final class LiveControlClickListener implements View.OnClickListener {
    final LivePlayerActivity activity;

    @Override
    public final void onClick(View view) {
        LivePlayerActivity.callNextCategory(this.activity);
    }

    LiveControlClickListener(LivePlayerActivity livePlayerActivity) {
        this.activity = livePlayerActivity;
    }
}
