/*
 * Drives the OpenVPN library for one session and relays its state changes. initialize must run
 * first: it stores the context, creates a main-looper handler, registers this object with
 * VpnStatus and creates the config reader. toggle then starts or stops the tunnel, and starting
 * fills the server IP into the bundled config and passes the stored credentials. Each state
 * callback is posted to the main thread as a StateNotifier, and release unregisters and clears the
 * fields so late callbacks and pending notifiers do nothing.
 */
package com.brabetor.ltq.d;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.brabetor.ltq.model.VpnServer;

import de.blinkt.openvpn.core.VpnStatus;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VpnManager implements VpnStatus.StateListener {
    private Context context;
    private Handler handler;
    private VpnStateListener listener;
    private ServerConfigReader configReader;
    private String username;
    private String password;
    private VpnServer serverInfo;

    /**
     * Static accessor that StateNotifier uses to read the listener at run time.
     */
    public static final VpnStateListener getListener(VpnManager manager) {
        return manager.listener;
    }

    public final void startVpn() {
        try {
            // Null before initialize or after release, in which case the template step is skipped
            // and null is handed to startVpn.
            String configData = this.configReader != null ? this.configReader.getConfig() : null;

            if (configData != null) {
                // Fill the server address into the bundled config template.
                VpnServer server = this.serverInfo;
                String serverIp = server != null ? server.getIp() : null;
                // A missing server or IP still replaces the placeholder, with an empty string.
                if (serverIp == null) {
                    serverIp = "";
                }
                configData = configData.replace("{SERVER_IP}", serverIp);
            }

            // username and password stay null unless setCredentials ran first.
            de.blinkt.openvpn.OpenVpnApi.startVpn(this.context, configData, this.username, this.password);
        } catch (RuntimeException e) {
            // Runtime failures from the library are only printed, so callers get no error back.
            e.printStackTrace();
        }
    }

    public final void stopVpn() {
        de.blinkt.openvpn.OpenVpnApi.stopVpn(this.context);
    }

    /**
     * Does not stop a running tunnel; it only detaches this object from VpnStatus and its
     * collaborators.
     */
    public final void release() {
        VpnStatus.removeStateListener(this);
        // With the handler cleared, later updateState calls return early.
        this.handler = null;
        this.context = null;
        this.listener = null;
        this.configReader = null;
    }

    public final void initialize(@NotNull Context context, @NotNull VpnStateListener listener) {
        this.context = context;
        // Handler and listener are set before registering with VpnStatus so any callback after
        // registration finds them ready.
        this.handler = new Handler(Looper.getMainLooper());
        this.listener = listener;
        VpnStatus.addStateListener(this);
        this.configReader = new ServerConfigReader(this.context);
    }

    public final void setCredentials(@NotNull String username, @NotNull String password) {
        this.username = username;
        this.password = password;
    }

    public final void setServerInfo(@Nullable VpnServer serverInfo) {
        this.serverInfo = serverInfo;
    }

    public final void toggle() {
        if (VpnStatus.isVPNActive()) {
            this.stopVpn();
        } else {
            this.startVpn();
        }
    }

    @Override
    public void updateState(@NotNull String state, @NotNull String logmessage, int localizedResId, @NotNull VpnStatus.ConnectionStatus level) {
        Handler handler = this.handler;
        if (handler != null) {
            // The state and logmessage arguments are not used; the message sent on is VpnStatus's
            // last clean log text for this context.
            String stateMessage = VpnStatus.getLastCleanLogMessage(this.context);
            handler.post(new StateNotifier(this, level, stateMessage));
        }
    }

    public VpnManager() {
    }

    public interface VpnStateListener {
        void onStateMessage(@NotNull VpnStatus.ConnectionStatus level, @NotNull String message);
    }
}
