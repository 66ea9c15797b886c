/*
 * Adapts a Kotlin one-argument function to a click listener by passing the clicked view as its
 * only argument.
 */
package com.brabetor.ltq.view;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * Forwards clicks to the function.
 */
final class FunctionClickListener implements View.OnClickListener {
    private final Function1 listener;

    FunctionClickListener(Function1 listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        listener.invoke(view);
    }
}
