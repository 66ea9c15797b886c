/*
 * Takes channel query results and replaces the activity adapter's data with them. It then leaves
 * the focusing of the first row to a runnable queued on the channel RecyclerView.
 */
package com.brabetor.ltq.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.brabetor.core.data.Stream;
import com.brabetor.ltq.ViewIds;

import io.reactivex.functions.Consumer;
import io.realm.RealmResults;

/**
 * Shows the loaded channels of the selected category and focuses the first one.
 */
final class ChannelLoadConsumer<T> implements Consumer<RealmResults<Stream>> {
    final LivePlayerActivity activity;

    ChannelLoadConsumer(LivePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(RealmResults<Stream> it) {
        // The data is updated first. The focus runnable is only posted, so it runs later on the
        // view's queue, after this call has returned.
        LivePlayerActivity.adapterOf(this.activity).updateData(it);
        ((RecyclerView) this.activity.findCachedViewById(ViewIds.recyclerChannels)).post(new FirstChannelFocusRunnable(this));
    }
}
