package com.brabetor.ltq.home;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import lib.media.core.prefs.Prefs;
import lib.media.core.model.Account;

final class RecycledPoolProvider
extends Lambda<Account>
implements Function0<Account> {
  @Override
  @NotNull
  public final Account invoke() {
    return Prefs.Companion.getAccount();
  }
  
  public static final RecycledPoolProvider instance = new RecycledPoolProvider();
  
  RecycledPoolProvider() {
    super(0);
  }
}
