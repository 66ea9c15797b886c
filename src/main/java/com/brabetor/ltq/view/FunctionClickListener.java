package com.brabetor.ltq.view;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards clicks to the function. A null result fails the check and throws.
 */
final class FunctionClickListener implements View.OnClickListener {
    private final Function1 listener;

    FunctionClickListener(Function1 function1) {
        this.listener = function1;
    }

    @Override
    public final void onClick(View it) {
        Intrinsics.checkExpressionValueIsNotNull(listener.invoke(it), "invoke(...)");
    }
}
