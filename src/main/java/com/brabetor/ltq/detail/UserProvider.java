/*
 * A Function0 singleton whose invoke() reads the stored account from Prefs on every call. A lazy
 * holder using it fetches the account at first access.
 */
package com.brabetor.ltq.detail;

import com.brabetor.core.data.Account;
import com.brabetor.core.data.Prefs;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

/**
 * Lazy source of the stored account.
 */
public final class UserProvider extends Lambda<Account> implements Function0<Account> {
    public static final UserProvider INSTANCE = new UserProvider();

    UserProvider() {
        super(0);
    }

    @Override
    @NotNull
    public final Account invoke() {
        return Prefs.INSTANCE.getAccount();
    }
}
