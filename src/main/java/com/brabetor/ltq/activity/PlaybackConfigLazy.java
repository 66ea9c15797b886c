package com.brabetor.ltq.activity;

import core.iptv.data.models.PlaybackConfig;
import core.iptv.data.prefs.Prefs;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless singleton. Every invoke reads the playback config from Prefs again, so callers wanting
 * a snapshot must keep the result.
 */
final class PlaybackConfigLazy extends Lambda<PlaybackConfig> implements Function0<PlaybackConfig> {
    public static final PlaybackConfigLazy INSTANCE = new PlaybackConfigLazy();

    PlaybackConfigLazy() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    @NotNull
    public final PlaybackConfig invoke() {
        return Prefs.INSTANCE.getPlaybackConfig();
    }
}
