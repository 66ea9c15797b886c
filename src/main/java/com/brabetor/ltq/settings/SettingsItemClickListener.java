/*
 * Maps a settings entry id either to an immediate action or to a settings page. onClick first
 * hands the id to open, which flips a stored preference and shows a toast, or shows a dialog on
 * the host's child fragment manager. Only when open returns false does onClick navigate to a
 * SettingsPageFragment built for the same id.
 */
package com.brabetor.ltq.settings;

import android.content.Context;
import android.view.View;

import com.brabetor.ltq.dialogs.ParentalControlFragment;
import com.brabetor.ltq.dialogs.StreamFormatDialog;
import com.brabetor.ltq.dialogs.UpdatePasswordFragment;
import com.brabetor.ltq.fragment.BaseFragment;
import com.brabetor.ltq.fragment.settings.SettingsPageFragment;
import com.brabetor.ltq.model.Category;
import com.brabetor.ltq.ui.AppPreferences;
import com.brabetor.ltq.ui.PlayerUtilsKt;
import com.playbackiptvq.playbackiptvq.R;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

/**
 * Runs a settings entry: on/off entries flip their setting, the PIN and stream format entries open
 * their dialogs, and the others open the settings page on that entry.
 */
public final class SettingsItemClickListener implements View.OnClickListener {
    final SettingsItemBinder binder;
    final Category item;

    SettingsItemClickListener(SettingsItemBinder binder, Category item) {
        this.binder = binder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // The binder's initializer fragment is the host for both the dialogs and the page
        // navigation.
        if (!open(this.binder.initializer.fragment, this.item.getId())) {
            this.binder.initializer.fragment.navigateTo(SettingsPageFragment.Companion.newInstance(this.item.getId()), new Pair[0]);
        }
    }

    /**
     * Runs the entries that need no page; false for the ones that show a page.
     */
    public static final boolean open(@NotNull BaseFragment host, int id) {
        Context context = host.requireContext();
        // A new AppPreferences is built on each call, so each toggle reads the stored value,
        // writes its inverse, then reads it again for the toast text.
        AppPreferences prefs = new AppPreferences(context);
        switch (id) {
            case 1:
                prefs.setAutoStart(!prefs.isAutoStart());
                PlayerUtilsKt.makeToast(context, "INFO", prefs.isAutoStart() ? "Auto start enabled" : "Auto start disabled", R.drawable.ic_info).show();
                return true;
            case 2:
            // Ids 2 and 10 share this branch: with a stored PIN UpdatePasswordFragment opens,
            // otherwise ParentalControlFragment.
            case 10:
                if (prefs.hasParentalPin()) {
                    new UpdatePasswordFragment().show(host.getChildFragmentManager(), null);
                } else {
                    ParentalControlFragment.companion.newInstance(null).show(host.getChildFragmentManager(), null);
                }
                return true;
            case 4:
                StreamFormatDialog.Companion.newInstance(null).show(host.getChildFragmentManager(), null);
                return true;
            case 5:
                // Only an exact 12 becomes 24, and any other stored value becomes 12; so 12 gives
                // 24 and 24 gives 12.
                prefs.setTimeFormat(prefs.getTimeFormat() == 12 ? 24 : 12);
                PlayerUtilsKt.makeToast(context, "INFO", "Time format: " + prefs.getTimeFormat() + " hours", R.drawable.ic_info).show();
                return true;
            case 6:
                prefs.setShowAllChannels(!prefs.isShowAllChannels());
                PlayerUtilsKt.makeToast(context, "INFO", prefs.isShowAllChannels() ? "Showing all channels" : "Showing only channels with EPG", R.drawable.ic_info).show();
                return true;
            // The listed ids 3, 7, 8 and 12, and any unknown id, land here, so onClick opens the
            // settings page for them.
            default:
                return false;
        }
    }
}
