/*
 * Dialog click handler that dismisses the dialog, then opens the app's install URL from the owning
 * fragment with an ACTION_VIEW intent. Any failure while reading the URL or starting the activity
 * is printed and shown to the user as an info toast instead of propagating.
 */
package com.brabetor.ltq.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.ltq.model.AppInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.Nullable;

final class InstallClickListener extends Lambda implements Function2 {
   final Fragment fragment;
   final AppInfo app;

   public final void install(@Nullable DialogInterface dialog, int which) {
      if(dialog != null) {
         dialog.dismiss();
      }

      String installUrl;
      try {
         installUrl = this.app.getInstallUrl();
         // startActivity throws ActivityNotFoundException when nothing can handle the URI; the
         // catch below turns that into the toast.
         this.fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(installUrl)));
      } catch (Throwable error) {
         error.printStackTrace();
         Context context = this.fragment.getContext();
         // Without a context no toast can be built, so a fragment with no context ends in a
         // NullPointerException here.
         if(context == null) {
            Intrinsics.throwNpe();
         }

         PlayerUtilsKt.makeToast(context, "INFO", "App cannot be installed", R.drawable.ic_info).show();
      }

   }

   InstallClickListener(Fragment fragment, AppInfo app) {
      super(2);
      this.fragment = fragment;
      this.app = app;
   }

   @Override
   public Object invoke(Object dialog, Object which) {
      this.install((DialogInterface)dialog, ((Number)which).intValue());
      return Unit.INSTANCE;
   }
}
