/*
 * Dialog button callback for the splash screen that opens LoginActivity and finishes the splash
 * activity, so the back button does not return to it.
 */
package com.brabetor.ltq.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.Nullable;

final class SplashLoginDialogConfirm extends Lambda<Unit> implements Function2<DialogInterface, Integer, Unit> {
    final SplashActivity activity;

    SplashLoginDialogConfirm(SplashActivity splashActivity) {
        super(2);
        this.activity = splashActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public Unit invoke(DialogInterface dialogInterface, Integer num) {
        onConfirm(dialogInterface, num.intValue());
        return Unit.INSTANCE;
    }

    /**
     * Unlike the finish and retry callbacks, this one does not dismiss the dialog, and neither the
     * dialog nor the button index is used.
     */
    public final void onConfirm(@Nullable DialogInterface dialogInterface, int i) {
        Activity currentActivity = this.activity;
        currentActivity.startActivity(new Intent(currentActivity, LoginActivity.class));
        this.activity.finish();
    }
}
