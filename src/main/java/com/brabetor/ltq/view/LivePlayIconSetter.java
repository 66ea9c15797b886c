/*
 * Switches the live controller's play button image to the play drawable. As a Runnable, it can be
 * posted so the change happens on the UI thread.
 */
package com.brabetor.ltq.view;

import android.widget.ImageView;

import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.ltq.ViewIds;

final class LivePlayIconSetter implements Runnable {
    final LiveMediaController owner;

    LivePlayIconSetter(LiveMediaController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ((ImageView) owner.findCachedView(ViewIds.btnPlay)).setImageResource(R.drawable.ic_play);
    }
}
