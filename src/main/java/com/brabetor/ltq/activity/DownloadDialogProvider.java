/*
 * Creates the progress dialog shown while the latest release downloads; it cannot be cancelled and
 * shows a fixed message.
 */
package com.brabetor.ltq.activity;

import com.brabetor.ltq.dialogs.ProgressDialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class DownloadDialogProvider extends Lambda<ProgressDialog> implements Function0<ProgressDialog> {
  /**
   * One shared instance serves every caller, since the provider has no state of its own.
   */
  public static final DownloadDialogProvider INSTANCE = new DownloadDialogProvider();

  @Override
  @NotNull
  public final ProgressDialog invoke() {
    ProgressDialog dialog = new ProgressDialog();
    dialog.setCancelable(false);
    dialog.setMessage("Downloading Latest Release");
    return dialog;
  }

  DownloadDialogProvider() {
    super(0);
  }
}
