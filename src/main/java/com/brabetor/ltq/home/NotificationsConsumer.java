/*
 * Receives Realm results of notification items and replaces the NotificationsFragment adapter's
 * data with them. The fragment's static adapterOf accessor gives this class access to that
 * adapter.
 */
package com.brabetor.ltq.home;

import com.brabetor.core.data.NotificationItem;

import io.reactivex.functions.Consumer;

final class NotificationsConsumer<T> implements Consumer<io.realm.RealmResults<NotificationItem>> {
    final NotificationsFragment fragment;

    @Override
    public final void accept(io.realm.RealmResults<NotificationItem> results) {
        NotificationsFragment.adapterOf(this.fragment).updateData(results);
    }

    NotificationsConsumer(NotificationsFragment fragment) {
        this.fragment = fragment;
    }
}
