package com.brabetor.ltq.activity;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.Nullable;

final class DialogDismissHandler2 extends Lambda implements Function2 {
  /**
   * Shared dismiss handler
   */
  public static final DialogDismissHandler2 INSTANCE = new DialogDismissHandler2();

  DialogDismissHandler2() {
    super(2);
  }

  @Override
  public Object invoke(Object dialog, Object which) {
    this.onDialogDismiss((DialogInterface)dialog, ((Number)which).intValue());
    return Unit.INSTANCE;
  }

  /**
   * Only dismisses the dialog; the button index is ignored. A null dialog is a no-op, so the
   * singleton can be shared.
   */
  public final void onDialogDismiss(@Nullable DialogInterface dialogInterface, int which) {
    if (dialogInterface != null) {
      dialogInterface.dismiss();
    }

  }
}
