/*
 * Switches the player activity to a tapped stream, then refreshes its info, schedules hiding and
 * starts playback. The activity is reached through owner.owner.activity.
 */
package com.brabetor.ltq.activity;

import android.view.View;

import com.brabetor.core.data.Stream;

final class ChannelClickListener implements View.OnClickListener {
    final Stream channel;
    final ChannelItemBinder owner;

    ChannelClickListener(ChannelItemBinder channelItemBinder, Stream stream) {
        this.owner = channelItemBinder;
        this.channel = stream;
    }

    @Override
    public final void onClick(View view) {
        // The channel is stored first; the three calls after it take only the activity.
        LivePlayerActivity.setChannel(this.owner.owner.activity, this.channel);
        LivePlayerActivity.callRefreshInfo(this.owner.owner.activity);
        LivePlayerActivity.callScheduleHide(this.owner.owner.activity);
        LivePlayerActivity.callStartPlayback(this.owner.owner.activity);
    }
}
