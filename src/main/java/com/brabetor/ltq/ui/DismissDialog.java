/*
 * Shared two-argument function object for dialog button clicks that only dismisses the dialog. The
 * button index is unboxed but not used.
 */
package com.brabetor.ltq.ui;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.Nullable;

final class DismissDialog extends Lambda implements Function2 {
   public static final DismissDialog INSTANCE = new DismissDialog();

   public final void dismiss(@Nullable DialogInterface dialog, int which) {
      // A null dialog is skipped and nothing is thrown.
      if(dialog != null) {
         dialog.dismiss();
      }

   }

   DismissDialog() {
      super(2);
   }

   @Override
   public Object invoke(Object dialog, Object which) {
      this.dismiss((DialogInterface)dialog, ((Number)which).intValue());
      return Unit.INSTANCE;
   }
}
