/*
 * Per-row action that pairs a CatchupItemBinder with one EpgEvent. Only the event is used when the
 * row is injected.
 */
package com.brabetor.ltq.catchup;

import android.view.View;

import com.brabetor.core.data.EpgEvent;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;

/**
 * Tags the row with its programme.
 */
final class CatchupItemAction implements IViewInjector.Action<View> {
    final CatchupItemBinder binder;
    final EpgEvent event;

    CatchupItemAction(CatchupItemBinder binder, EpgEvent event) {
        this.binder = binder;
        this.event = event;
    }

    @Override
    public void action(View it) {
        // Replaces any earlier tag, so a recycled row carries only the event it was last bound to.
        it.setTag(this.event);
    }
}
