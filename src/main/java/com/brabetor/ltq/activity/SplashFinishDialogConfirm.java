/*
 * Dialog button callback for the splash screen that closes the dialog, if one is passed, and then
 * finishes the activity.
 */
package com.brabetor.ltq.activity;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.Nullable;

final class SplashFinishDialogConfirm extends Lambda<Unit> implements Function2<DialogInterface, Integer, Unit> {
    final SplashActivity activity;

    SplashFinishDialogConfirm(SplashActivity splashActivity) {
        super(2);
        this.activity = splashActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public Unit invoke(DialogInterface dialogInterface, Integer num) {
        onConfirm(dialogInterface, num.intValue());
        return Unit.INSTANCE;
    }

    /**
     * The button index i is not used.
     */
    public final void onConfirm(@Nullable DialogInterface dialogInterface, int i) {
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
        this.activity.finish();
    }
}
