/*
 * Animator listener that hides its view once the animation ends and ignores start, cancel and
 * repeat. It is the counterpart of AnimatorCallbackListener, which shows a view on start.
 */
package com.brabetor.ltq.ui;

import android.animation.Animator;
import android.view.View;

import org.jetbrains.annotations.Nullable;

public final class HideOnEndListener implements Animator.AnimatorListener {
   final View view;

   @Override
   public void onAnimationCancel(@Nullable Animator animator) {
   }

   @Override
   public void onAnimationEnd(@Nullable Animator animator) {
      // Android reports an end after a cancel, so a cancelled animation still hides the view.
      PlayerUtilsKt.makeGone(this.view);
   }

   @Override
   public void onAnimationRepeat(@Nullable Animator animator) {
   }

   @Override
   public void onAnimationStart(@Nullable Animator animator) {
   }

   HideOnEndListener(View view) {
      this.view = view;
   }
}
