package com.brabetor.ltq.fragment.home;

import com.brabetor.core.data.Account;
import com.brabetor.core.data.Prefs;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Same body as AccountProvider; the account is read from Prefs on each invoke.
 */
final class UserInfoProvider extends Lambda<Account> implements Function0<Account> {
    public static final UserInfoProvider INSTANCE = new UserInfoProvider();

    UserInfoProvider() {
        super(0);
    }

    @Override
    @NotNull
    public final Account invoke() {
        return Prefs.INSTANCE.getAccount();
    }
}
