package com.brabetor.ltq.activity;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.Nullable;

final class SplashRetryListener extends Lambda implements Function2 {
  final SplashActivity activity;

  @Override
  public Object invoke(Object dialog, Object which) {
    onRetryConfirmed((DialogInterface) dialog, ((Number) which).intValue());
    return Unit.INSTANCE;
  }

  /**
   * Dismisses the dialog, if one is given, and then starts the update check again through
   * SplashActivity; the button index is ignored, so any button bound here retries.
   */
  public final void onRetryConfirmed(@Nullable DialogInterface dialog, int which) {
    if (dialog != null) {
      dialog.dismiss();
    }

    SplashActivity.checkForUpdateFor(this.activity);
  }

  SplashRetryListener(SplashActivity activity) {
    super(2);
    this.activity = activity;
  }
}
