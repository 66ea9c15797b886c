/*
 * Receives a fetched app list on success, refreshes the owning ChannelFragment's activity, then
 * passes the list to that fragment's adapter through updateData.
 */
package com.brabetor.ltq.home;

import com.brabetor.ltq.model.AppInfo;

import io.reactivex.functions.Consumer;

import java.util.List;

final class AppListConsumer<T> implements Consumer<List<AppInfo>> {
    final ChannelFragment owner;

    @Override
    public final void accept(List<AppInfo> list) {
        this.owner.refreshActivity();
        ChannelFragment.adapterOf(this.owner).updateData(list);
    }

    AppListConsumer(ChannelFragment owner) {
        this.owner = owner;
    }
}
