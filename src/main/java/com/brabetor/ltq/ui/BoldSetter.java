/*
 * Shared two-argument function object that sets a TextView's typeface to bold or normal. invoke
 * unboxes the Boolean argument and returns Unit.
 */
package com.brabetor.ltq.ui;

import android.graphics.Typeface;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class BoldSetter extends Lambda implements Function2 {
   public static final BoldSetter INSTANCE = new BoldSetter();

   public final void setBold(@NotNull TextView textView, boolean bold) {
      // A null typeface with a style keeps the default font family and changes only the style.
      if(bold) {
         textView.setTypeface(null, Typeface.BOLD);
      } else {
         textView.setTypeface(null, Typeface.NORMAL);
      }

   }

   BoldSetter() {
      super(2);
   }

   @Override
   public Object invoke(Object textView, Object bold) {
      this.setBold((TextView)textView, ((Boolean)bold).booleanValue());
      return Unit.INSTANCE;
   }
}
