package com.brabetor.ltq.activity;

import android.view.View;

/**
 * Click handler that steps the live player's channel list to the next category.
 */
final class NextCategoryClickListener implements View.OnClickListener {
    final LivePlayerActivity activity;

    @Override
    public final void onClick(View view) {
        LivePlayerActivity.callNextCategory(this.activity);
    }

    NextCategoryClickListener(LivePlayerActivity livePlayerActivity) {
        this.activity = livePlayerActivity;
    }
}
