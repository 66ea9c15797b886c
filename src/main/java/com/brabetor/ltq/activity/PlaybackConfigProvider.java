/*
 * Stateless zero-argument function, used through its single INSTANCE, that returns the playback
 * ServerInfo stored in Prefs at the moment of each call rather than a value captured at creation.
 */
package com.brabetor.ltq.activity;

import com.brabetor.core.data.ServerInfo;
import com.brabetor.core.data.Prefs;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class PlaybackConfigProvider extends Lambda<ServerInfo> implements Function0<ServerInfo> {
    public static final PlaybackConfigProvider INSTANCE = new PlaybackConfigProvider();

    PlaybackConfigProvider() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    @NotNull
    public final ServerInfo invoke() {
        return Prefs.INSTANCE.getPlaybackConfig();
    }
}
