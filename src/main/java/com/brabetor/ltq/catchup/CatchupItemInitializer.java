package com.brabetor.ltq.catchup;

import android.view.View;

import com.brabetor.ltq.ui.PlayerUtilsKt;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;

/**
 * A catch-up row grows slightly while it has focus.
 */
final class CatchupItemInitializer implements IViewInjector.Action<View> {
    public static final CatchupItemInitializer INSTANCE = new CatchupItemInitializer();

    @Override
    public void action(View it) {
        it.setOnFocusChangeListener((v, hasFocus) -> PlayerUtilsKt.getDefaultAnimator().invoke(v, hasFocus, 1.03F));
    }
}
