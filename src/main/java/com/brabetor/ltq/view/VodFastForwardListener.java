/*
 * Turns a tap on the fast-forward button into a Unit emission on the controller's fast-forward
 * subject. The subject is read at click time, so a replaced subject receives it.
 */
package com.brabetor.ltq.view;

import android.view.View;

import kotlin.Unit;

final class VodFastForwardListener implements View.OnClickListener {
    final VodMediaController owner;

    VodFastForwardListener(VodMediaController vodMediaController) {
        this.owner = vodMediaController;
    }

    @Override
    public final void onClick(View view) {
        owner.getFforwardListener().onNext(Unit.INSTANCE);
    }
}
