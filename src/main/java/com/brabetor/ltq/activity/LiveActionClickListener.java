package com.brabetor.ltq.activity;

import android.view.View;

/**
 * Click handler that switches the live player to the previous channel.
 */
final class LiveActionClickListener implements View.OnClickListener {
    final LivePlayerActivity activity;

    @Override
    public final void onClick(View view) {
        LivePlayerActivity.callPreviousCategory(this.activity);
    }

    LiveActionClickListener(LivePlayerActivity livePlayerActivity) {
        this.activity = livePlayerActivity;
    }
}
