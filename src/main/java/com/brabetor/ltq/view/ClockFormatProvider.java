/*
 * Picks the clock pattern from the owner's preferences. A stored time format of 12 yields the
 * 12-hour pattern with an AM/PM marker, and any other value yields the 24-hour one.
 */
package com.brabetor.ltq.view;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class ClockFormatProvider extends Lambda<String> implements Function0<String> {
    final LiveMediaController owner;

    ClockFormatProvider(LiveMediaController liveMediaController) {
        super(0);
        this.owner = liveMediaController;
    }

    @Override
    @NotNull
    public final String invoke() {
        return LiveMediaController.readPrefs(owner).getTimeFormat() == 12 ? "hh:mm a" : "HH:mm";
    }
}
