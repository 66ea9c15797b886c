package com.brabetor.ltq.activity;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.Nullable;

/**
 * Dismisses the dialog when one is passed, then always finishes the splash activity. Which button
 * was pressed makes no difference.
 */
final class SplashFinishListener extends Lambda implements Function2 {
  final SplashActivity activity;

  @Override
  public Object invoke(Object dialog, Object which) {
    onDialogConfirmed((DialogInterface) dialog, ((Number) which).intValue());
    return Unit.INSTANCE;
  }

  public final void onDialogConfirmed(@Nullable DialogInterface dialog, int which) {
    if (dialog != null) {
      dialog.dismiss();
    }

    this.activity.finish();
  }

  SplashFinishListener(SplashActivity activity) {
    super(2);
    this.activity = activity;
  }
}
