/*
 * Callback handed to the file picker after permissions are granted in onRequestPermissionsResult;
 * when invoked, it ignores its Unit argument and redraws the fragment's path text.
 */
package com.brabetor.ltq.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class RefreshPathAction extends Lambda implements Function1 {
   final RecordingPathFragment fragment;

   public final void refreshPath(@NotNull Unit it) {
      RecordingPathFragment.refreshPath(this.fragment);
   }

   @Override
   public Object invoke(Object value) {
      this.refreshPath((Unit)value);
      // Function1 needs a return value, and Unit means none.
      return Unit.INSTANCE;
   }

    RefreshPathAction(RecordingPathFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
