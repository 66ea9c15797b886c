/*
 * Adapts a Kotlin function to View.OnClickListener: each click passes the clicked view to the
 * function and ignores its Unit result.
 */
package com.brabetor.ltq.view;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class ActionClickListener implements View.OnClickListener {
    private final Function1<? super View, Unit> action;

    @Override
    public final void onClick(View view) {
        this.action.invoke(view);
    }

    ActionClickListener(Function1<? super View, Unit> action) {
        this.action = action;
    }
}
