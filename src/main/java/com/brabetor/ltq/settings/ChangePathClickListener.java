/*
 * Handles taps on the change-path button of a RecordingPathFragment. When read and write external
 * storage are both granted, it shows the file picker in the fragment's child fragment manager.
 * Otherwise it asks for both permissions under request code 100, and the fragment's
 * onRequestPermissionsResult opens the picker once they are granted.
 */
package com.brabetor.ltq.settings;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

import com.brabetor.ltq.dialogs.BaseDialogFragment;
import com.brabetor.ltq.dialogs.FilePickerDialog;

final class ChangePathClickListener implements View.OnClickListener {
   /**
    * Fragment this listener serves; RecordingPathDialogAction also reads it to refresh the path
    * text.
    */
   final RecordingPathFragment fragment;

   @Override
   public final void onClick(View view) {
      // getContext is null once the fragment is detached, and throwNpe then ends the click with a
      // NullPointerException.
      Context context = this.fragment.getContext();
      if (context == null) {
         Intrinsics.throwNpe();
      }

      // The picker opens only when both read and write storage are granted. Otherwise both
      // permissions are requested together.
      if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
         context = this.fragment.getContext();
         if (context == null) {
            Intrinsics.throwNpe();
         }

         if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // The picker calls this action back so the shown path is redrawn after a choice.
            BaseDialogFragment dialog = FilePickerDialog.factory.newInstance(new RecordingPathDialogAction(this));
            FragmentManager manager = this.fragment.getChildFragmentManager();
            dialog.show(manager, null);
            return;
         }
      }

      // Write comes first and read second, and onRequestPermissionsResult reads the results in
      // that order at index 0 and 1.
      this.fragment.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
   }

    ChangePathClickListener(RecordingPathFragment fragment) {
        this.fragment = fragment;
    }
}
