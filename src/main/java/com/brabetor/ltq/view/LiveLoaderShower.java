/*
 * Makes the live controller's loading spinner visible, found through the owner's view cache. As a
 * Runnable, it can be posted to run on the UI thread.
 */
package com.brabetor.ltq.view;

import android.widget.ProgressBar;

import com.brabetor.ltq.ViewIds;


final class LiveLoaderShower implements Runnable {
    final LiveMediaController owner;

    LiveLoaderShower(LiveMediaController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ProgressBar progressBar = (ProgressBar) owner.findCachedView(ViewIds.loader);
        com.brabetor.ltq.ui.PlayerUtilsKt.makeVisible(progressBar);
    }
}
