/*
 * Plays the favourite channel a card shows by passing its Stream to LiveTvFragment.openChannel.
 */
package com.brabetor.ltq.home;

import android.view.View;

import com.brabetor.core.data.Stream;

/**
 * Plays the clicked favourite channel.
 */
final class FavoriteClickListener implements View.OnClickListener {
    final FavoriteItemBinder owner;
    final Stream channel;

    @Override
    public final void onClick(View view) {
        // This chain of owners leads from the item binder to the LiveTvFragment that openChannel
        // takes.
        LiveTvFragment.openChannel(this.owner.owner.owner, this.channel);
    }

    FavoriteClickListener(FavoriteItemBinder owner, Stream channel) {
        this.owner = owner;
        this.channel = channel;
    }
}
