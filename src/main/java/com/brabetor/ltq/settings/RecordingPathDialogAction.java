/*
 * Callback handed to the file picker by ChangePathClickListener; when invoked, it ignores its Unit
 * argument and redraws the path text of the listener's fragment.
 */
package com.brabetor.ltq.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class RecordingPathDialogAction extends Lambda implements Function1 {
   final ChangePathClickListener owner;

   public final void refreshPath(@NotNull Unit it) {
      RecordingPathFragment.refreshPath(this.owner.fragment);
   }

   @Override
   public Object invoke(Object value) {
      this.refreshPath((Unit)value);
      // Function1 must return a value, and Unit stands for none.
      return Unit.INSTANCE;
   }

    RecordingPathDialogAction(ChangePathClickListener owner) {
        super(1);
        this.owner = owner;
    }
}
