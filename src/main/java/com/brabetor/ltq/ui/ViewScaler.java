/*
 * Shared three-argument function for focus changes. A focused view is brought to the front and
 * animated to the given scale, and a view that loses focus is animated back to 1.
 */
package com.brabetor.ltq.ui;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class ViewScaler extends Lambda implements Function3 {
   public static final ViewScaler INSTANCE = new ViewScaler();

   public final void scaleView(@NotNull View view, boolean hasFocus, float scale) {
      if(hasFocus) {
         // Bringing the view to the front first keeps the enlarged view drawn above its siblings.
         // For example, a scale of 1.1 grows it by ten percent on both axes.
         view.bringToFront();
         view.animate().scaleX(scale).scaleY(scale).start();
      } else {
         view.animate().scaleX(1.0F).scaleY(1.0F).start();
      }

   }

   ViewScaler() {
      super(3);
   }

   @Override
   public Object invoke(Object view, Object hasFocus, Object scale) {
      this.scaleView((View)view, ((Boolean)hasFocus).booleanValue(), ((Number)scale).floatValue());
      return Unit.INSTANCE;
   }
}
