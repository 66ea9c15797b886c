/*
 * Moves focus to the channel row at a given adapter position in the live player's channel list.
 */
package com.brabetor.ltq.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brabetor.ltq.ViewIds;

final class ChannelFocusRunnable implements Runnable {
  final LivePlayerActivity activity;
  final int position;

  ChannelFocusRunnable(LivePlayerActivity activity, int position) {
    this.activity = activity;
    this.position = position;
  }

  @Override
  public final void run() {
    RecyclerView recycler = (RecyclerView)this.activity.findCachedViewById(ViewIds.recyclerChannels);
    RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(this.position);
    // There is no holder when the row is not laid out or is off screen, so focus then stays where
    // it is.
    if (holder != null) {
      View itemView = holder.itemView;
      if (itemView != null) {
        itemView.requestFocus();
      }
    }

  }
}
