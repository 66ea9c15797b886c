package com.brabetor.ltq.activity;

import core.iptv.data.models.PlaybackConfig;
import core.iptv.data.prefs.Prefs;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

/**
 * Same as PlaybackConfigLazy. Every invoke reads the playback config from Prefs again rather than
 * caching it.
 */
final class PlaybackConfigFactory extends Lambda<PlaybackConfig> implements Function0<PlaybackConfig> {
    public static final PlaybackConfigFactory INSTANCE = new PlaybackConfigFactory();

    PlaybackConfigFactory() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    @NotNull
    public final PlaybackConfig invoke() {
        return Prefs.INSTANCE.getPlaybackConfig();
    }
}
