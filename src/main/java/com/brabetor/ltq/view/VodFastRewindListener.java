/*
 * Turns a tap on the rewind button into a Unit emission on the controller's rewind subject. The
 * subject is read at click time, so a replaced subject receives it.
 */
package com.brabetor.ltq.view;

import android.view.View;

import kotlin.Unit;

final class VodFastRewindListener implements View.OnClickListener {
    final VodMediaController owner;

    VodFastRewindListener(VodMediaController vodMediaController) {
        this.owner = vodMediaController;
    }

    @Override
    public final void onClick(View view) {
        owner.getFrewindListener().onNext(Unit.INSTANCE);
    }
}
