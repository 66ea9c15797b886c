/*
 * Shared zero-argument function that returns Prefs' current Account on each invoke, read at call
 * time rather than when created.
 */
package com.brabetor.ltq.activity;

import org.jetbrains.annotations.NotNull;

import com.brabetor.core.data.Account;
import com.brabetor.core.data.Prefs;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AccountProvider extends Lambda<Account> implements Function0<Account> {
    public static final AccountProvider INSTANCE = new AccountProvider();

    AccountProvider() {
        // Arity zero matches Function0's no-argument invoke.
        super(0);
    }

    @Override
    @NotNull
    public final Account invoke() {
        return Prefs.INSTANCE.getAccount();
    }
}
