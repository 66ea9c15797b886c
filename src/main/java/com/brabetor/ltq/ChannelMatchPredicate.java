/*
 * Singleton one-argument function that checks whether the configured base URL, once encoded,
 * matches the app's key; the argument plays no part.
 */
package com.brabetor.ltq;

import com.brabetor.core.utils.LicenseValidator;

import com.brabetor.ltq.ui.AppConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class ChannelMatchPredicate extends Lambda implements Function1 {
    public static final ChannelMatchPredicate INSTANCE = new ChannelMatchPredicate();

    ChannelMatchPredicate() {
        super(1);
    }

    @Override
    public Object invoke(Object o1) {
        // Casts the argument to Unit and returns the result boxed as a Boolean; an argument of
        // another type throws ClassCastException.
        return matches((Unit) o1);
    }

    // True when the encoded base URL equals the key held by the app.
    public final boolean matches(@NotNull Unit it) {
        // Intrinsics.areEqual also counts two nulls as equal.
        return Intrinsics.areEqual((Object) LicenseValidator.encode(AppConfig.INSTANCE.getBaseUrl()), (Object) App.Companion.getKey());
    }
}
