/*
 * Dialog button callback, as a shared stateless two-argument Kotlin function, that only dismisses
 * the dialog; the button index is ignored.
 */
package com.brabetor.ltq.activity;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.Nullable;

final class DialogCloseHandler extends Lambda implements Function2 {
  public static final DialogCloseHandler INSTANCE = new DialogCloseHandler();

  DialogCloseHandler() {
    super(2);
  }

  @Override
  public Object invoke(Object dialog, Object which) {
    // The arguments arrive untyped, so they are cast to DialogInterface and to a Number button
    // index.
    this.onDialogClose((DialogInterface)dialog, ((Number)which).intValue());
    return Unit.INSTANCE;
  }

  public final void onDialogClose(@Nullable DialogInterface dialogInterface, int which) {
    if (dialogInterface != null) {
      dialogInterface.dismiss();
    }

  }
}
