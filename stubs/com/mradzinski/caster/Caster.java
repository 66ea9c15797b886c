// Stand-in for Caster (com.mradzinski.caster, Chromecast helper, not served): no cast device is ever found, so it is never
// connected and has no player.
package com.mradzinski.caster;

import android.app.Activity;

import androidx.mediarouter.app.MediaRouteButton;

public class Caster {
    private MediaRouteButton mediaRouteButton;

    public static Caster create(Activity activity) {
        return new Caster();
    }

    public void setupMediaRouteButton(MediaRouteButton mediaRouteButton, boolean showIfNoDevice) {
        this.mediaRouteButton = mediaRouteButton;
    }

    public boolean isConnected() {
        return false;
    }

    /** The player of the connected device; null while nothing is connected. */
    public CasterPlayer getPlayer() {
        return isConnected() ? new CasterPlayer() : null;
    }
}
