package com.brabetor.ltq.fragment.home;

import com.brabetor.core.data.Account;
import com.brabetor.core.data.Prefs;

import org.jetbrains.annotations.NotNull;

/**
 * Same body as AccountProvider; the account is read from Prefs on each invoke.
 */
final class UserInfoProvider extends g.f.b.j_2<Account> implements g.f.a.a_2<Account> {
    public static final UserInfoProvider INSTANCE = new UserInfoProvider();

    UserInfoProvider() {
        super(0);
    }

    @Override
    @NotNull
    public final Account invoke() {
        return Prefs.Companion.getAccount();
    }
}
