package com.brabetor.ltq.activity;

import com.brabetor.core.data.Account;
import com.brabetor.core.data.Prefs;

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
