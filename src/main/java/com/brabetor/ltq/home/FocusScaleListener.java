/*
 * A single shared, stateless focus listener that hands every focus change to the default animator
 * from PlayerUtilsKt, passing the view, whether it gained focus, and a fixed factor of 1.07.
 */
package com.brabetor.ltq.home;

import android.view.View;

import com.brabetor.ltq.ui.PlayerUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class FocusScaleListener implements View.OnFocusChangeListener {
    public static final FocusScaleListener INSTANCE = new FocusScaleListener();

    @Override
    public final void onFocusChange(View v, boolean focused) {
        Function3<View, Boolean, Float, Unit> animator = PlayerUtilsKt.getDefaultAnimator();
        animator.invoke(v, focused, 1.07F);
    }
}
