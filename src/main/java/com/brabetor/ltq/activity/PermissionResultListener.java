/*
 * Handles the result of the storage permission request made from the update dialog's Download
 * button. When WRITE_EXTERNAL_STORAGE is granted, it starts the APK download through
 * SplashActivity, using the URL and version code from the UpdateInfo held by the originating
 * UpdateDownloadClickListener. It then dismisses the dialog. A denial or a null result does
 * nothing and leaves the dialog open.
 */
package com.brabetor.ltq.activity;

import android.Manifest;
import android.content.DialogInterface;

import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.ltq.ui.PlayerUtilsKt;
import com.greysonparrelli.permiso.Permiso;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PermissionResultListener implements Permiso.IOnPermissionResult {
    final UpdateDownloadClickListener updateDialogListener;
    final DialogInterface dialog;

    PermissionResultListener(UpdateDownloadClickListener updateDialogListener, DialogInterface dialog) {
        this.updateDialogListener = updateDialogListener;
        this.dialog = dialog;
    }

    @Override
    public void onPermissionResult(@Nullable Permiso.ResultSet resultSet) {
        if (resultSet != null && resultSet.isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // The activity is reached through the click listener's UpdateCheckConsumer.
            SplashActivity.startDownloadFor(updateDialogListener.splashConsumer.activity, updateDialogListener.updateInfo.getUrl(), updateDialogListener.updateInfo.getVersionCode());
            DialogInterface dialog = this.dialog;
            if (dialog != null) {
                dialog.dismiss();
                return;
            }
        }

    }

    @Override
    public void onRationaleRequested(@Nullable Permiso.IOnRationaleProvided rationaleCallback, @NotNull String... permissions) {
        // Shows a toast explaining the need, then calls onRationaleProvided right away, so Permiso
        // continues the request without waiting for user input.
        PlayerUtilsKt.makeToast(updateDialogListener.splashConsumer.activity, "INFO", "Permission Required to download APk", R.drawable.ic_info).show();
        if (rationaleCallback != null) {
            rationaleCallback.onRationaleProvided();
        }
    }
}
