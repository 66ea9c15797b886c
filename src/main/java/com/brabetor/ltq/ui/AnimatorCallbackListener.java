/*
 * Animator listener that shows its view when an animation starts and passes Unit to an optional
 * callback when it ends. Cancel and repeat events are ignored.
 */
package com.brabetor.ltq.ui;

import android.animation.Animator;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

public final class AnimatorCallbackListener implements Animator.AnimatorListener {
   final Function1 callback;
   final View view;

   @Override
   public void onAnimationCancel(@Nullable Animator animator) {
   }

   @Override
   public void onAnimationEnd(@Nullable Animator animator) {
      // A null callback is skipped. Android calls onAnimationEnd after onAnimationCancel, so the
      // callback also runs when the animation is cancelled.
      Function1 endCallback = this.callback;
      if(endCallback != null) {
         endCallback.invoke(Unit.INSTANCE);
      }

   }

   @Override
   public void onAnimationRepeat(@Nullable Animator animator) {
   }

   @Override
   public void onAnimationStart(@Nullable Animator animator) {
      PlayerUtilsKt.makeVisible(this.view);
   }

   AnimatorCallbackListener(View view, Function1 callback) {
      this.view = view;
      this.callback = callback;
   }
}
