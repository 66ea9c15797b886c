/*
 * Supplies the live controller's preferences. Each invocation builds a new AppPreferences on the
 * owner's current context, so any caching of the result is left to the caller.
 */
package com.brabetor.ltq.view;

import com.brabetor.ltq.ui.AppPreferences;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class LivePrefsProvider extends Lambda<AppPreferences> implements Function0<AppPreferences> {
    final LiveMediaController owner;

    LivePrefsProvider(LiveMediaController liveMediaController) {
        super(0);
        this.owner = liveMediaController;
    }

    @Override
    @NotNull
    public final AppPreferences invoke() {
        return new AppPreferences(this.owner.getContext());
    }
}
