/*
 * Saves the decoder mode chosen in a PlayerSettingsFragment. It maps the checked radio button to a
 * settings string, stores it through the fragment's preferences, and then shows an info toast.
 */
package com.brabetor.ltq.settings;

import android.content.Context;
import android.view.View;
import android.widget.RadioGroup;

import kotlin.jvm.internal.Intrinsics;

import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.ltq.ViewIds;
import com.brabetor.ltq.ui.PlayerUtilsKt;

final class PlayerSettingsSaveListener implements View.OnClickListener {
   final PlayerSettingsFragment fragment;

   @Override
   public final void onClick(View view) {
      RadioGroup group = (RadioGroup)this.fragment.findCachedView(ViewIds.rgpPlayerSettings);
      // Each branch fetches the group again from the fragment's cache, which returns the same
      // view. For example, rbSoftwareDecoder checked stores "SoftDecoder". With no button checked,
      // none of the three ids match and nothing is written, yet the toast below still appears.
      if (group.getCheckedRadioButtonId() == R.id.rbNative) {
         PlayerSettingsFragment.getPrefsOf(this.fragment).setPlayerSettings("Native");
      } else {
         group = (RadioGroup)this.fragment.findCachedView(ViewIds.rgpPlayerSettings);
         if (group.getCheckedRadioButtonId() == R.id.rbSoftwareDecoder) {
            PlayerSettingsFragment.getPrefsOf(this.fragment).setPlayerSettings("SoftDecoder");
         } else {
            group = (RadioGroup)this.fragment.findCachedView(ViewIds.rgpPlayerSettings);
            if (group.getCheckedRadioButtonId() == R.id.rbHardwareDecoder) {
               PlayerSettingsFragment.getPrefsOf(this.fragment).setPlayerSettings("HardDecoder");
            }
         }
      }

      Context context = this.fragment.getContext();
      if (context == null) {
         // A detached fragment has no context, so this stops with a NullPointerException before
         // the toast.
         Intrinsics.throwNpe();
      }

      PlayerUtilsKt.makeToast(context, "INFO", "Changes Saved!", R.drawable.ic_info).show();
   }

   PlayerSettingsSaveListener(PlayerSettingsFragment fragment) {
      this.fragment = fragment;
   }
}
