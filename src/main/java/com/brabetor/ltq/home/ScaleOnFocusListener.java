/*
 * Shared focus listener that, on every focus change, passes the view, its new focus state and 1.07
 * to PlayerUtilsKt's default animator.
 */
package com.brabetor.ltq.home;

import android.view.View;

import com.brabetor.ltq.ui.PlayerUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

final class ScaleOnFocusListener
implements View.OnFocusChangeListener {
  /**
   * Stateless, so one instance serves every card.
   */
  public static final ScaleOnFocusListener instance;
  
  @Override
  public final void onFocusChange(View v, boolean hasFocus) {
    Function3<View, Boolean, Float, Unit> animator = PlayerUtilsKt.getDefaultAnimator();
    animator.invoke(v, hasFocus, 1.07F);
  }
  
  static  {
    instance = new ScaleOnFocusListener();
  }
}
