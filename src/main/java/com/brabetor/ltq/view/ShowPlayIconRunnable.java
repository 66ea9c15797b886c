/*
 * Runnable that sets the controller's cached btnPlay view to the play drawable; it casts that view
 * to ImageView and changes the UI, so it must run on the main thread.
 */
package com.brabetor.ltq.view;

import android.widget.ImageView;

import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.ltq.ViewIds;

final class ShowPlayIconRunnable implements Runnable {
    final VodMediaController controller;

    @Override
    public final void run() {
        ((ImageView) this.controller.findCachedView(ViewIds.btnPlay)).setImageResource(R.drawable.ic_play);
    }

    ShowPlayIconRunnable(VodMediaController controller) {
        this.controller = controller;
    }
}
