package com.brabetor.ltq.home;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class ClientProvider extends Lambda<NotificationsFragment.Client> implements Function0<NotificationsFragment.Client> {
    final NotificationsFragment fragment;

    @Override
    @NotNull
    public final NotificationsFragment.Client invoke() {
        NotificationsFragment owner = this.fragment;
        Context context = owner.getContext();
        // A fragment that is not attached has no context. In that case this throws a
        // NullPointerException instead of building a Client.
        if (context != null) {
            // owner.new ties the inner Client to this fragment instance.
            return owner.new Client(context);
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    ClientProvider(NotificationsFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
