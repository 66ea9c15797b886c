package com.brabetor.ltq.view;

import android.widget.ImageView;

import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.ltq.ViewIds;

/**
 * Same effect as ShowPlayIconRunnable; it must run on the UI thread because it updates a view.
 */
final class ResetPlayIconRunnable implements Runnable {
    final VodMediaController controller;

    @Override
    public final void run() {
        ((ImageView) this.controller.findCachedView(ViewIds.btnPlay)).setImageResource(R.drawable.ic_play);
    }

    ResetPlayIconRunnable(VodMediaController controller) {
        this.controller = controller;
    }
}
