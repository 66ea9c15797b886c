/*
 * Builds a new non-cancellable progress dialog with a loading message on every call, from one
 * shared stateless instance.
 */
package com.brabetor.ltq.activity;

import com.brabetor.ltq.dialogs.ProgressDialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class LoadingDialogProvider extends Lambda<ProgressDialog> implements Function0<ProgressDialog> {
   public static final LoadingDialogProvider INSTANCE = new LoadingDialogProvider();

   LoadingDialogProvider() {
      super(0);
   }

   @Override
   @NotNull
   public final ProgressDialog invoke() {
      ProgressDialog dialog = new ProgressDialog();
      // Because the dialog is not cancellable, the user cannot dismiss it, so the code that shows
      // it must close it.
      dialog.setCancelable(false);
      dialog.setMessage("Loading Data...");
      return dialog;
   }
}
