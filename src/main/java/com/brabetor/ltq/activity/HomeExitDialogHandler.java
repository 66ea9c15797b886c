/*
 * Exit-confirmation callback for the home screen. If the VPN is running, it toggles the activity's
 * VPN UI logic; it then dismisses the dialog and finishes the activity.
 */
package com.brabetor.ltq.activity;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.Nullable;

final class HomeExitDialogHandler extends Lambda implements Function2 {
  /**
   * Handles exit confirmation and stops VPN if necessary
   */
  HomeExitDialogHandler(HomeActivity activity) {
    super(2);
    this.activity = activity;
  }

  @Override
  public Object invoke(Object dialog, Object which) {
    this.onExitConfirmed((DialogInterface)dialog, ((Number)which).intValue());
    return Unit.INSTANCE;
  }

  public final void onExitConfirmed(@Nullable DialogInterface dialogInterface, int which) {
    if (this.activity.isVpnRunning()) {
      HomeActivity.getVpnUiLogic(this.activity).toggle();
    }

    if (dialogInterface != null) {
      dialogInterface.dismiss();
    }

    // The activity finishes even when the dialog argument is null.
    this.activity.finish();
  }

  final HomeActivity activity;
}
