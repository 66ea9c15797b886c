package com.brabetor.ltq.activity;

import com.brabetor.core.data.ServerInfo;
import com.brabetor.core.data.Prefs;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

/**
 * Same as PlaybackConfigLazy. Every invoke reads the playback config from Prefs again rather than
 * caching it.
 */
final class PlaybackConfigFactory extends Lambda<ServerInfo> implements Function0<ServerInfo> {
    public static final PlaybackConfigFactory INSTANCE = new PlaybackConfigFactory();

    PlaybackConfigFactory() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    @NotNull
    public final ServerInfo invoke() {
        return Prefs.INSTANCE.getPlaybackConfig();
    }
}
