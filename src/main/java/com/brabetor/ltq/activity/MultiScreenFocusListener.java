/*
 * Makes audio follow focus in the multi-screen grid: a slot's player goes to volume 100 when its
 * view gains focus and to 0 when it loses it.
 */
package com.brabetor.ltq.activity;

import android.view.View;

final class MultiScreenFocusListener implements View.OnFocusChangeListener {
    final MultiScreenPlayerAcivity.VideoScreen playerSlot;

    MultiScreenFocusListener(MultiScreenPlayerAcivity.VideoScreen videoScreen) {
        this.playerSlot = videoScreen;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            this.playerSlot.getVideoView().setVolume(100.0f);
        } else {
            this.playerSlot.getVideoView().setVolume(0.0f);
        }
    }
}
