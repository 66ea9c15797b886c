package com.brabetor.ltq.activity;

import android.content.DialogInterface;

import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class DialogDismissHandler extends Lambda implements Function2 {
    final SplashActivity activity;

    DialogDismissHandler(SplashActivity splashActivity) {
        super(2);
        this.activity = splashActivity;
    }

    @Override
    public Object invoke(Object dialog, Object which) {
        onDismiss((DialogInterface) dialog, ((Number) which).intValue());
        return Unit.INSTANCE;
    }

    public final void onDismiss(@Nullable DialogInterface dialogInterface, int i) {
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
        SplashActivity.checkForUpdateFor(this.activity);
    }
}
