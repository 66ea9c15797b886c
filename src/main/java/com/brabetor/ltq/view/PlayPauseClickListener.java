/*
 * Click handler that pushes Unit into the controller's play/pause stream, leaving the
 * play-or-pause decision to that stream's subscribers; the clicked view is ignored.
 */
package com.brabetor.ltq.view;

import android.view.View;

import kotlin.Unit;

final class PlayPauseClickListener implements View.OnClickListener {
    final VodMediaController controller;

    @Override
    public final void onClick(View view) {
        this.controller.getPlayPauseListener().onNext(Unit.INSTANCE);
    }

    PlayPauseClickListener(VodMediaController controller) {
        this.controller = controller;
    }
}
