/*
 * Thin front end over VpnManager: start creates a fresh manager, registers this controller as its
 * state listener and keeps the caller's listener, so status updates flow from VpnManager through
 * onStateMessage to VpnStatusListener. The other calls forward to the manager, and dispose
 * releases it and drops both references.
 */
package com.brabetor.ltq.d;

import android.content.Context;

import com.brabetor.ltq.model.VpnServer;

import de.blinkt.openvpn.core.VpnStatus;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VpnController implements VpnManager.VpnStateListener {
    private VpnStatusListener listener;
    private VpnManager vpnManager;

    public final void start(@NotNull Context context, @NotNull VpnStatusListener listener) {
        this.listener = listener;
        this.vpnManager = new VpnManager();
        this.vpnManager.initialize(context, this);
    }

    /**
     * dispose, toggle and setCredentials dereference vpnManager directly, so they must come after
     * start and, once dispose has run, before the next start, or they throw NullPointerException.
     */
    public final void dispose() {
        this.vpnManager.release();
        this.vpnManager = null;
        this.listener = null;
    }

    public final void toggle() {
        this.vpnManager.toggle();
    }

    public final void setCredentials(@NotNull String username, @NotNull String password) {
        this.vpnManager.setCredentials(username, password);
    }

    /**
     * Unlike the other forwards, this one quietly does nothing when start has not run or dispose
     * has cleared the manager.
     */
    public final void setServerInfo(@Nullable VpnServer serverInfo) {
        VpnManager manager = this.vpnManager;
        if (manager != null) {
            manager.setServerInfo(serverInfo);
        }
    }

    @Override
    public void onStateMessage(@NotNull VpnStatus.ConnectionStatus level, @NotNull String message) {
        // Null after dispose, so updates still in flight at that point are dropped.
        VpnStatusListener statusListener = this.listener;
        if (statusListener != null) {
            statusListener.onStatusChanged(level, message);
        }
    }

    public VpnController() {
    }

    public interface VpnStatusListener {
        void onStatusChanged(@NotNull VpnStatus.ConnectionStatus level, @NotNull String message);
    }
}
