/*
 * Gives focus to the row at adapter position 0 of the live player's channel list, reaching the
 * activity through its parent ChannelLoadConsumer.
 */
package com.brabetor.ltq.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brabetor.ltq.ViewIds;

/**
 * Focuses the first channel in the list.
 */
final class FirstChannelFocusRunnable implements Runnable {
  final ChannelLoadConsumer parent;

  FirstChannelFocusRunnable(ChannelLoadConsumer parent) {
    this.parent = parent;
  }

  @Override
  public final void run() {
    RecyclerView recycler = (RecyclerView)this.parent.activity.findCachedViewById(ViewIds.recyclerChannels);
    RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(0);
    View itemView;
    // Nothing happens when that row has no view holder yet, for example before the list has been
    // laid out.
    if (holder != null) {
      itemView = holder.itemView;
      if (itemView != null) {
        itemView.requestFocus();
      }
    }

  }
}
