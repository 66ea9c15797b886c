package com.brabetor.ltq.activity;

import android.view.View;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;

/**
 * Shared no-op action. It ignores the view it is given.
 */
final class EmptyViewClickListener<V extends View> implements IViewInjector.Action<V> {
    public static final EmptyViewClickListener INSTANCE = new EmptyViewClickListener<>();

    EmptyViewClickListener() {
    }

    @Override
    public final void action(View it) {
    }
}
