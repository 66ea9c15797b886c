/*
 * Builds the settings list adapter on first use of SettingsFragment's lazy adapter: a SlimAdapter
 * whose rows use the settings_item layout and are filled by SettingsItemBinder.
 */
package com.brabetor.ltq.settings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import net.idik.lib.slimadapter.SlimAdapter;

import com.playbackiptvq.playbackiptvq.R;

final class SettingsAdapterInitializer extends Lambda<SlimAdapter> implements Function0<SlimAdapter> {
   final SettingsFragment fragment;

   @Override
   public final SlimAdapter invoke() {
      SlimAdapter adapter = SlimAdapter.create();
      // The binder keeps this initializer to reach the fragment for subtitles.
      adapter.register(R.layout.settings_item, new SettingsItemBinder(this));
      return adapter;
   }

   SettingsAdapterInitializer(SettingsFragment fragment) {
      super(0);
      this.fragment = fragment;
   }
}
