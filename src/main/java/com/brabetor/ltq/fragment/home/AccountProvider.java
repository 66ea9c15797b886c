/*
 * Zero-argument function that returns the account stored in Prefs. The shared INSTANCE is the
 * initializer for AccountFragment's lazy user, and each invoke reads Prefs again.
 */
package com.brabetor.ltq.fragment.home;

import com.brabetor.core.data.Account;
import com.brabetor.core.data.Prefs;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AccountProvider extends Lambda<Account> implements Function0<Account> {
    public static final AccountProvider INSTANCE = new AccountProvider();

    AccountProvider() {
        super(0);
    }

    @Override
    @NotNull
    public final Account invoke() {
        return Prefs.INSTANCE.getAccount();
    }
}
