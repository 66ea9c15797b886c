package com.brabetor.ltq.fragment;

import com.brabetor.core.data.Prefs;
import com.brabetor.core.data.Account;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

 /**
  * Stateless, so one shared instance serves all callers. It reads the account from Prefs on
  * every call.
  */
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
