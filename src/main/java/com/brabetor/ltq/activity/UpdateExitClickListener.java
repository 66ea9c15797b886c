/*
 * Callback for the update dialog's negative button, labelled Cancel or Exit. It dismisses the
 * dialog if there is one. For an optional update it sets the activity's update-required flag and
 * runs checkForUpdateFor; for a required update it finishes the activity.
 */
package com.brabetor.ltq.activity;

import android.content.DialogInterface;

import app.api.UpdateInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.Nullable;

final class UpdateExitClickListener extends Lambda implements Function2 {
    final UpdateCheckConsumer splashConsumer;
    final UpdateInfo updateInfo;

    UpdateExitClickListener(UpdateCheckConsumer consumer, UpdateInfo updateInfo) {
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
        if (dialog != null) {
            dialog.dismiss();
        }

        if (!this.updateInfo.isRequired()) {
            // With this flag set, UpdateCheckConsumer skips the dialog on the next result and only
            // re-runs the check.
            SplashActivity.setUpdateRequired(this.splashConsumer.activity, true);
            SplashActivity.checkForUpdateFor(this.splashConsumer.activity);
        } else {
            this.splashConsumer.activity.finish();
        }
    }
}
