/*
 * A Function0 singleton whose invoke() reads Prefs' playback config on every call. A lazy holder
 * built on it reads the stored value at first access.
 */
package com.brabetor.ltq.detail;

import com.brabetor.core.data.Prefs;
import com.brabetor.core.data.ServerInfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

/**
 * Lazy source of the stored server info.
 */
public final class ServerProvider extends Lambda<ServerInfo> implements Function0<ServerInfo> {
    public static final ServerProvider INSTANCE = new ServerProvider();

    ServerProvider() {
        // The 0 is the Lambda arity: invoke takes no arguments.
        super(0);
    }

    @Override
    @NotNull
    public final ServerInfo invoke() {
        return Prefs.INSTANCE.getPlaybackConfig();
    }
}
