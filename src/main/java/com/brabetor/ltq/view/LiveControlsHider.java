/*
 * Hides the live controller's control panel and title together, finding both through the owner's
 * view cache. It touches views, so it must run on the UI thread.
 */
package com.brabetor.ltq.view;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brabetor.ltq.ViewIds;


final class LiveControlsHider implements Runnable {
    final LiveMediaController owner;

    LiveControlsHider(LiveMediaController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ConstraintLayout constraintLayout = (ConstraintLayout) owner.findCachedView(ViewIds.layoutControls);
        com.brabetor.ltq.ui.PlayerUtilsKt.makeGone(constraintLayout);
        TextView textView = (TextView) owner.findCachedView(ViewIds.txtTitle);
        com.brabetor.ltq.ui.PlayerUtilsKt.makeGone(textView);
    }
}
