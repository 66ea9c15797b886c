/*
 * Saves the player chosen in a settings radio group when the save button is tapped. The default
 * choice is stored at once. Each of the other two choices first checks that its entry in the media
 * player list is installed, and shows an install dialog instead of saving when it is not. Every
 * save writes a name to the fragment's preferences and shows a confirmation toast. When none of
 * the three radio ids is checked, the tap does nothing.
 */
package com.brabetor.ltq.fragment.settings;

import android.content.Context;
import android.view.View;
import android.widget.RadioGroup;

import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.ltq.ViewIds;
import com.brabetor.ltq.model.AppInfo;
import com.brabetor.ltq.settings.PlayerSelectionFragment;
import com.brabetor.ltq.ui.PlayerUtilsKt;

import java.util.List;

public final class SaveClickListener implements View.OnClickListener {
    final PlayerSelectionFragment fragment;

    public SaveClickListener(PlayerSelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.fragment.getContext();
        List<AppInfo> apps;
        // The player list is fetched only when getContext() is non-null. Otherwise apps stays null, and the
        // VLC and MX branches then throw NullPointerException.
        if (context != null) {
            // One branch uses entry 1 of this list and another uses entry 0, so the list must hold
            // at least two players or get throws IndexOutOfBoundsException.
            apps = PlayerUtilsKt.getMediaPlayers(context, "");
        } else {
            apps = null;
        }
        RadioGroup group = (RadioGroup) this.fragment.findCachedView(ViewIds.rgpPlayerSelection);
        // The default player needs no install check, so it is saved straight away.
        if (group.getCheckedRadioButtonId() == R.id.rbDefaultPlayer) {
            PlayerSelectionFragment.getPrefsOf(this.fragment).setPlayerName("Default");
            Context toastContext = this.fragment.getContext();
            if (toastContext == null) {
                throw new NullPointerException();
            }
            PlayerUtilsKt.makeToast(toastContext, "INFO", "Changes Saved!", R.drawable.ic_info).show();
        } else {
            group = (RadioGroup) this.fragment.findCachedView(ViewIds.rgpPlayerSelection);
            if (group.getCheckedRadioButtonId() == R.id.rbVlcPlayer) {
                Context playerContext = this.fragment.getContext();
                // With a null getContext() the install check is skipped and the name is saved, but the
                // toast step below then throws.
                if (playerContext != null) {
                    AppInfo player;
                    String packageName;
                    // Entry 1 of the player list is the one checked for this choice; a null entry
                    // or a null package name throws instead of saving.
                    if (apps != null && (player = apps.get(1)) != null) {
                        packageName = player.getPackageName();
                    } else {
                        packageName = null;
                    }
                    if (packageName == null) {
                        throw new NullPointerException();
                    }
                    // When the package is not installed, the dialog offers that same entry and the
                    // method returns, leaving the saved name unchanged.
                    if (!PlayerUtilsKt.isAppInstalled(playerContext, packageName)) {
                        AppInfo missingPlayer;
                        if (apps != null) {
                            missingPlayer = apps.get(1);
                        } else {
                            missingPlayer = null;
                        }
                        if (missingPlayer == null) {
                            throw new NullPointerException();
                        }
                        PlayerUtilsKt.showInstallDialog(this.fragment, missingPlayer);
                        return;
                    }
                }
                // Reached when the package is installed, or when the context was null and the
                // check was skipped.
                PlayerSelectionFragment.getPrefsOf(this.fragment).setPlayerName("VLC");
                Context toastContext = this.fragment.getContext();
                if (toastContext == null) {
                    throw new NullPointerException();
                }
                PlayerUtilsKt.makeToast(toastContext, "INFO", "Changes Saved!", R.drawable.ic_info).show();
            } else {
                group = (RadioGroup) this.fragment.findCachedView(ViewIds.rgpPlayerSelection);
                // Follows the same steps as the previous branch, but with entry 0 of the list and
                // the saved name "MX".
                if (group.getCheckedRadioButtonId() == R.id.rbMxPlayer) {
                    Context playerContext = this.fragment.getContext();
                    if (playerContext != null) {
                        AppInfo player;
                        String packageName;
                        if (apps != null && (player = apps.get(0)) != null) {
                            packageName = player.getPackageName();
                        } else {
                            packageName = null;
                        }
                        if (packageName == null) {
                            throw new NullPointerException();
                        }
                        if (!PlayerUtilsKt.isAppInstalled(playerContext, packageName)) {
                            AppInfo missingPlayer;
                            if (apps != null) {
                                missingPlayer = apps.get(0);
                            } else {
                                missingPlayer = null;
                            }
                            if (missingPlayer == null) {
                                throw new NullPointerException();
                            }
                            PlayerUtilsKt.showInstallDialog(this.fragment, missingPlayer);
                            return;
                        }
                    }
                    PlayerSelectionFragment.getPrefsOf(this.fragment).setPlayerName("MX");
                    Context toastContext = this.fragment.getContext();
                    if (toastContext == null) {
                        throw new NullPointerException();
                    }
                    PlayerUtilsKt.makeToast(toastContext, "INFO", "Changes Saved!", R.drawable.ic_info).show();
                }
            }
        }
    }
}
