/*
 * Handles the close button of a splash dialog: dismisses the dialog if one is given and then
 * finishes SplashActivity.
 */
package com.brabetor.ltq.activity;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.Nullable;

final class SplashCloseListener extends Lambda implements Function2 {
  final SplashActivity activity;

  @Override
  public Object invoke(Object dialog, Object which) {
    onCloseConfirmed((DialogInterface) dialog, ((Number) which).intValue());
    return Unit.INSTANCE;
  }

  /**
   * A null dialog is allowed; the activity is finished either way, and the button index is
   * ignored.
   */
  public final void onCloseConfirmed(@Nullable DialogInterface dialog, int which) {
    if (dialog != null) {
      dialog.dismiss();
    }
    this.activity.finish();
  }

  SplashCloseListener(SplashActivity activity) {
    super(2);
    this.activity = activity;
  }
}
