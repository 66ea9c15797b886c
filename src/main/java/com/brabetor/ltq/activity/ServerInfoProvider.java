package com.brabetor.ltq.activity;

import com.brabetor.core.data.Prefs;
import com.brabetor.core.data.ServerInfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless lazy factory that returns the stored ServerInfo from Prefs. A single shared instance
 * serves every caller.
 */
final class ServerInfoProvider extends Lambda<ServerInfo> implements Function0<ServerInfo> {
    public static final ServerInfoProvider INSTANCE = new ServerInfoProvider();

    ServerInfoProvider() {
        super(0);
    }

    @Override
    @NotNull
    public final ServerInfo invoke() {
        return Prefs.INSTANCE.getSettings();
    }
}
