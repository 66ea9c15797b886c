/*
 * Dialog callback for SplashActivity that opens LoginActivity and closes the splash screen,
 * whichever dialog or button triggered it.
 */
package com.brabetor.ltq.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.Nullable;

final class SplashLoginAgainListener extends Lambda implements Function2 {
    final SplashActivity splash;

    SplashLoginAgainListener(SplashActivity splash) {
        // Arity 2 matches Function2, whose invoke receives the dialog and the button id.
        super(2);
        this.splash = splash;
    }

    @Override
    public Object invoke(Object dialog, Object which) {
        // which must be a Number and dialog a DialogInterface or null, or the casts throw.
        this.onDialogClick((DialogInterface)dialog, ((Number)which).intValue());
        return Unit.INSTANCE;
    }

    /**
     * The login screen is started from the splash activity before that activity finishes, so the
     * new screen comes up as the splash closes.
     */
    public final void onDialogClick(@Nullable DialogInterface dialogInterface, int which) {
        Activity activity = splash;
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
        splash.finish();
    }
}
