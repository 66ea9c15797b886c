/*
 * Receives the UpdateInfo from an update check and decides whether to show the update dialog. A
 * version code above 57 shows a non-cancelable dialog unless the activity's update-required flag
 * is already set. Every other case calls checkForUpdateFor on the activity. The dialog's buttons
 * get listeners holding this consumer and the UpdateInfo, which reach back to the activity through
 * its field.
 */
package com.brabetor.ltq.activity;

import androidx.fragment.app.FragmentManager;

import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.ltq.dialogs.UpdateDialog;

import app.api.UpdateInfo;

import io.reactivex.functions.Consumer;

final class UpdateCheckConsumer<T> implements Consumer<UpdateInfo> {
    final SplashActivity activity;

    UpdateCheckConsumer(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(UpdateInfo updateInfo) {
        // A version code of 58 shows the dialog; 57 or lower goes straight to checkForUpdateFor.
        if (57 < updateInfo.getVersionCode()) {
            // UpdateExitClickListener sets this flag when an optional update is cancelled, so the
            // dialog does not show again.
            if (!SplashActivity.getUpdateRequired(activity)) {
                FragmentManager fm = activity.getSupportFragmentManager();
                UpdateDialog.Builder dialog = new UpdateDialog.Builder(fm);
                dialog.setTitle(updateInfo.isRequired() ? "Update Required" : "Update Available");
                String message = "An update of " + activity.getString(R.string.app_name) + " is " + (updateInfo.isRequired() ? "required." : "available.") + " Please click download to update now.";
                dialog.setMessage(message);
                dialog.setPositiveButton("Download", new UpdateDownloadClickListener(this, updateInfo));
                dialog.setNegativeButton(updateInfo.isRequired() ? "Exit" : "Cancel", new UpdateExitClickListener(this, updateInfo));
                // Not cancelable, so the dialog closes only through one of its two buttons.
                dialog.setCancelable(false);
                dialog.show();
            } else {
                SplashActivity.checkForUpdateFor(activity);
            }
        } else {
            SplashActivity.checkForUpdateFor(activity);
        }
    }
}
