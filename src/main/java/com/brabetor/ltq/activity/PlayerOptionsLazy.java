package com.brabetor.ltq.activity;

import core.iptv.data.models.Account;
import core.iptv.data.prefs.Prefs;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless singleton. Each invoke asks Prefs for the account again instead of caching it.
 */
final class PlayerOptionsLazy extends Lambda<Account> implements Function0<Account> {
    public static final PlayerOptionsLazy INSTANCE = new PlayerOptionsLazy();

    PlayerOptionsLazy() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    @NotNull
    public final Account invoke() {
        return Prefs.INSTANCE.getAccount();
    }
}
