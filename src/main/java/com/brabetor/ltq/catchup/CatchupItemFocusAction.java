/*
 * Stateless singleton action. On every focus change it passes the view, the new focus state and a
 * 1.03 factor to the shared default animator.
 */
package com.brabetor.ltq.catchup;

import android.view.View;

import com.brabetor.ltq.ui.PlayerUtilsKt;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;

/**
 * A catch-up row grows slightly while it has focus.
 */
final class CatchupItemFocusAction implements IViewInjector.Action<View> {
    public static final CatchupItemFocusAction INSTANCE = new CatchupItemFocusAction();

    @Override
    public void action(View it) {
        // The new listener replaces any earlier one, so binding a recycled row again does not
        // stack listeners.
        it.setOnFocusChangeListener((v, hasFocus) -> PlayerUtilsKt.getDefaultAnimator().invoke(v, hasFocus, 1.03F));
    }
}
