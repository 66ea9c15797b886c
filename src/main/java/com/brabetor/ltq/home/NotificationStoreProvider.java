package com.brabetor.ltq.home;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class NotificationStoreProvider extends Lambda<NotificationsFragment.NotificationStore> implements Function0<NotificationsFragment.NotificationStore> {
    final NotificationsFragment fragment;

    @Override
    @NotNull
    public final NotificationsFragment.NotificationStore invoke() {
        NotificationsFragment owner = this.fragment;
        Context context = owner.getContext();
        // A fragment that is not attached has no context. In that case this throws a
        // NullPointerException instead of building a NotificationStore.
        if (context != null) {
            // owner.new ties the inner NotificationStore to this fragment instance.
            return owner.new NotificationStore(context);
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    NotificationStoreProvider(NotificationsFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
