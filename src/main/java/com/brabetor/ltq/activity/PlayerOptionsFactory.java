package com.brabetor.ltq.activity;

import com.brabetor.core.data.Account;
import com.brabetor.core.data.Prefs;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

/**
 * Same as PlayerOptionsLazy. Every invoke returns Prefs' current account rather than a cached one.
 */
final class PlayerOptionsFactory extends Lambda<Account> implements Function0<Account> {
    public static final PlayerOptionsFactory INSTANCE = new PlayerOptionsFactory();

    PlayerOptionsFactory() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    @NotNull
    public final Account invoke() {
        return Prefs.INSTANCE.getAccount();
    }
}
