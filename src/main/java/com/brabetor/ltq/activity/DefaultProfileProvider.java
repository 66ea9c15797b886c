package com.brabetor.ltq.activity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.brabetor.core.data.Prefs;
import com.brabetor.core.data.Account;

import org.jetbrains.annotations.NotNull;

final class DefaultProfileProvider extends Lambda<Account> implements Function0<Account> {
   public static final DefaultProfileProvider INSTANCE = new DefaultProfileProvider();

   DefaultProfileProvider() {
      super(0);
   }

   @Override
   @NotNull
   public final Account invoke() {
      // The provider keeps no copy; each call reads the stored account again.
      return Prefs.INSTANCE.getAccount();
   }
}
