/*
 * Hides the VOD controller's loading spinner through its view cache. hideLoader posts it on the
 * spinner, so the change runs on the UI thread, not the caller's.
 */
package com.brabetor.ltq.view;

import android.widget.ProgressBar;

import com.brabetor.ltq.ViewIds;


final class VodLoaderHider implements Runnable {
    final VodMediaController owner;

    VodLoaderHider(VodMediaController vodMediaController) {
        this.owner = vodMediaController;
    }

    @Override
    public final void run() {
        ProgressBar progressBar = (ProgressBar) owner.findCachedView(ViewIds.loader);
        com.brabetor.ltq.ui.PlayerUtilsKt.makeGone(progressBar);
    }
}
