package com.brabetor.ltq.fragment.home;

import com.brabetor.core.data.Account;
import com.brabetor.core.data.Prefs;

import org.jetbrains.annotations.NotNull;

/**
 * Returns the account from Prefs on every invoke. It shares one instance.
 */
final class AccountProvider extends g.f.b.j_2<Account> implements g.f.a.a_2<Account> {
    public static final AccountProvider INSTANCE = new AccountProvider();

    AccountProvider() {
        super(0);
    }

    @Override
    @NotNull
    public final Account invoke() {
        return Prefs.Companion.getAccount();
    }
}
