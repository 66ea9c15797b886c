/*
 * Switches the live controller's play button image to the pause drawable. As a Runnable, it can be
 * posted so the change happens on the UI thread.
 */
package com.brabetor.ltq.view;

import android.widget.ImageView;

import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.ltq.ViewIds;

final class LivePauseIconSetter implements Runnable {
    final LiveMediaController owner;

    LivePauseIconSetter(LiveMediaController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ((ImageView) owner.findCachedView(ViewIds.btnPlay)).setImageResource(R.drawable.ic_pause);
    }
}
