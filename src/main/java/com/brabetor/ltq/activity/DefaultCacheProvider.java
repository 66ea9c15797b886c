/*
 * Zero-argument Kotlin function, shared as one stateless instance, that returns the ServerInfo
 * cached in Prefs each time it is invoked.
 */
package com.brabetor.ltq.activity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.brabetor.core.data.Prefs;
import com.brabetor.core.data.ServerInfo;

import org.jetbrains.annotations.NotNull;

final class DefaultCacheProvider extends Lambda<ServerInfo> implements Function0<ServerInfo> {
   public static final DefaultCacheProvider INSTANCE = new DefaultCacheProvider();

   DefaultCacheProvider() {
      super(0);
   }

   @Override
   @NotNull
   public final ServerInfo invoke() {
      return Prefs.INSTANCE.getCache();
   }
}
