package com.brabetor.ltq.activity;

import android.view.View;

/**
 * Click handler that steps the live player's channel list to the previous category.
 */
final class PreviousCategoryClickListener implements View.OnClickListener {
    final LivePlayerActivity activity;

    @Override
    public final void onClick(View view) {
        LivePlayerActivity.callPreviousCategory(this.activity);
    }

    PreviousCategoryClickListener(LivePlayerActivity livePlayerActivity) {
        this.activity = livePlayerActivity;
    }
}
