/*
 * Runnable that looks up the controller's cached loader ProgressBar and passes it to makeVisible;
 * since it touches a view, it must run on the main thread.
 */
package com.brabetor.ltq.view;

import android.widget.ProgressBar;

import com.brabetor.ltq.ViewIds;
import com.brabetor.ltq.ui.PlayerUtilsKt;

final class VodLoaderShower implements Runnable {
    final VodMediaController controller;

    @Override
    public final void run() {
        ProgressBar loader = (ProgressBar) this.controller.findCachedView(ViewIds.loader);
        PlayerUtilsKt.makeVisible(loader);
    }

    VodLoaderShower(VodMediaController controller) {
        this.controller = controller;
    }
}
