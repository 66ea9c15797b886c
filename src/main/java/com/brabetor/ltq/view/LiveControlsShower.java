package com.brabetor.ltq.view;


import com.brabetor.ltq.ViewIds;
import com.brabetor.ltq.ui.PlayerUtilsKt;

/**
 * Posted by show. It shows the control panel and the title together; LiveControlsHider hides them.
 */
final class LiveControlsShower implements Runnable {
    final LiveMediaController owner;

    LiveControlsShower(LiveMediaController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        PlayerUtilsKt.makeVisible(this.owner.findCachedView(ViewIds.layoutControls));
        PlayerUtilsKt.makeVisible(this.owner.findCachedView(ViewIds.txtTitle));
    }
}
