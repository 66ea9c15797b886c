/*
 * Logout-confirmation callback for the home screen. It dismisses the dialog, clears the stream
 * repository's cache, opens the login screen and finishes the home activity.
 */
package com.brabetor.ltq.activity;

import android.content.DialogInterface;
import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import app.api.StreamRepository;

import org.jetbrains.annotations.Nullable;

final class LogoutDialogHandler extends Lambda implements Function2 {
  final HomeActivity activity;

  /**
   * Clears the stored data and opens the login screen.
   */
  LogoutDialogHandler(HomeActivity activity) {
    super(2);
    this.activity = activity;
  }

  @Override
  public Object invoke(Object dialog, Object which) {
    // The button index is cast but never used.
    this.onLogoutConfirmed((DialogInterface)dialog, ((Number)which).intValue());
    return Unit.INSTANCE;
  }

  public final void onLogoutConfirmed(@Nullable DialogInterface dialogInterface, int which) {
    if (dialogInterface != null) {
      dialogInterface.dismiss();
    }

    // The cache is cleared before the login screen is started, so that screen starts only after
    // the clear.
    StreamRepository.INSTANCE.clearCache();
    this.activity.startActivity(new Intent(this.activity, LoginActivity.class));
    this.activity.finish();
  }
}
