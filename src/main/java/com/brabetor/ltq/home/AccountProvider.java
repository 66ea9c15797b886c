/*
 * Supplier for a Kotlin lazy that reads the current Account from Prefs whenever invoke runs.
 * LiveTvFragment shares its single instance.
 */
package com.brabetor.ltq.home;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.brabetor.core.data.Prefs;
import com.brabetor.core.data.Account;

final class AccountProvider
extends Lambda<Account>
implements Function0<Account> {
  @Override
  @NotNull
  public final Account invoke() {
    return Prefs.INSTANCE.getAccount();
  }
  
  public static final AccountProvider instance = new AccountProvider();
  
  AccountProvider() {
    // An arity of 0 matches invoke taking no arguments.
    super(0);
  }
}
