/*
 * Kotlin function object used as the update dialog's Download button callback. invoke unboxes the
 * dialog and button index, forwards them to onClick and returns Unit. If the update is marked for
 * the Play Store and com.android.vending is installed, it opens the store listing. Otherwise it
 * asks Permiso for WRITE_EXTERNAL_STORAGE and leaves the download to PermissionResultListener.
 */
package com.brabetor.ltq.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.brabetor.ltq.ui.PlayerUtilsKt;
import com.greysonparrelli.permiso.Permiso;

import app.api.UpdateInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.Nullable;

final class UpdateDownloadClickListener extends Lambda implements Function2 {
    final UpdateCheckConsumer splashConsumer;
    final UpdateInfo updateInfo;

    UpdateDownloadClickListener(UpdateCheckConsumer consumer, UpdateInfo updateInfo) {
        // Arity 2 matches the two parameters of Function2.
        super(2);
        this.splashConsumer = consumer;
        this.updateInfo = updateInfo;
    }

    @Override
    public Object invoke(Object dialog, Object which) {
        onClick((DialogInterface) dialog, ((Number) which).intValue());
        return Unit.INSTANCE;
    }

    public final void onClick(@Nullable DialogInterface dialog, int which) {
        if (this.updateInfo.isPlayStoreUpdate() && PlayerUtilsKt.isAppInstalled(this.splashConsumer.activity, "com.android.vending")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.tvapp"));
            // The dialog is not dismissed on this branch.
            this.splashConsumer.activity.startActivity(intent);
        } else {
            Permiso permissionHelper = Permiso.getInstance();
            // The dialog is handed over so the listener can dismiss it once permission is granted.
            PermissionResultListener listener = new PermissionResultListener(this, dialog);
            String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
            permissionHelper.requestPermissions(listener, new String[]{permission});
        }
    }
}
