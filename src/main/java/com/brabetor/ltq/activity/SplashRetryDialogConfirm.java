/*
 * Retry button callback for the splash screen: it dismisses the dialog, if one is given, and runs
 * the update check again through SplashActivity.checkForUpdateFor, leaving the activity open.
 */
package com.brabetor.ltq.activity;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.Nullable;

final class SplashRetryDialogConfirm extends Lambda<Unit> implements Function2<DialogInterface, Integer, Unit> {
    final SplashActivity activity;

    SplashRetryDialogConfirm(SplashActivity splashActivity) {
        super(2);
        this.activity = splashActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public Unit invoke(DialogInterface dialogInterface, Integer num) {
        onConfirm(dialogInterface, num.intValue());
        return Unit.INSTANCE;
    }

    /**
     * The button index i is unused, and a null dialog only skips the dismiss.
     */
    public final void onConfirm(@Nullable DialogInterface dialogInterface, int i) {
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
        SplashActivity.checkForUpdateFor(this.activity);
    }
}
