/*
 * Runs once the update work completes: it closes the progress dialog and then starts installing
 * the downloaded APK if that file exists.
 */
package com.brabetor.ltq.activity;

import com.brabetor.ltq.dialogs.BaseDialogFragment;

import io.reactivex.functions.Action;

import java.io.File;

final class SplashFileCheckTask implements Action {
  final SplashActivity activity;

  @Override
  public final void run() {
    BaseDialogFragment dialog = SplashActivity.getProgressDialogFor(this.activity);
    // The dialog is dismissed first, whether or not a file is found.
    dialog.dismiss();
    if (SplashActivity.getApkFile(this.activity) != null) {
      File apkFile = SplashActivity.getApkFile(this.activity);
      if (apkFile.exists()) {
        SplashActivity.installApkFor(this.activity);
      }
    }

  }

  SplashFileCheckTask(SplashActivity activity) {
    this.activity = activity;
  }
}
