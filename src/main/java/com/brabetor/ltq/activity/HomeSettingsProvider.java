/*
 * Zero-argument Kotlin function that builds a new AppPreferences on the home activity each time it
 * is invoked, instead of reusing one.
 */
package com.brabetor.ltq.activity;

import com.brabetor.ltq.ui.AppPreferences;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class HomeSettingsProvider extends Lambda<AppPreferences> implements Function0<AppPreferences> {
   final HomeActivity activity;

   /**
    * Settings manager
    */
   HomeSettingsProvider(HomeActivity activity) {
      super(0);
      this.activity = activity;
   }

   @Override
   @NotNull
   public final AppPreferences invoke() {
      return new AppPreferences(this.activity);
   }
}
