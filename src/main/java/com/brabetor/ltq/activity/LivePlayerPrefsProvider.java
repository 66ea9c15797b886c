/*
 * Zero-argument Kotlin function that builds an AppPreferences for LivePlayerActivity. Each
 * invoke() makes a new instance, so a caller that wants one shared object has to keep the result.
 */
package com.brabetor.ltq.activity;

import com.brabetor.ltq.ui.AppPreferences;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class LivePlayerPrefsProvider extends Lambda<AppPreferences> implements Function0<AppPreferences> {
    final LivePlayerActivity activity;

    @Override
    @NotNull
    public final AppPreferences invoke() {
        return new AppPreferences(this.activity);
    }

    LivePlayerPrefsProvider(LivePlayerActivity livePlayerActivity) {
        super(0);
        this.activity = livePlayerActivity;
    }
}
