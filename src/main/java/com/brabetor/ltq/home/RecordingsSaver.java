package com.brabetor.ltq.home;

import com.shared.core.model.StoredItem;

import io.reactivex.functions.Consumer;

final class RecordingsSaver<T> implements Consumer<io.realm.W<StoredItem>> {
    final NotificationsFragment fragment;

    @Override
    public final void accept(io.realm.W<StoredItem> results) {
        // Passes the received results straight to the notifications adapter, replacing its current
        // data.
        NotificationsFragment.accessGetAdapter(this.fragment).updateData(results);
    }

    RecordingsSaver(NotificationsFragment fragment) {
        this.fragment = fragment;
    }
}
