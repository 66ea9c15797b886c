/*
 * Shared SlimAdapter view-injector action whose action method leaves the given view unchanged.
 */
package com.brabetor.ltq.activity;

import android.view.View;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;

final class NoOpViewAction<V extends View> implements IViewInjector.Action<V> {
    public static final NoOpViewAction INSTANCE = new NoOpViewAction<>();

    NoOpViewAction() {
    }

    @Override
    public final void action(View it) {
    }
}
