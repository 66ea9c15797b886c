// Stand-in for ics-openvpn's VpnStatus (de.blinkt.openvpn, not served): holds the VPN state and tells the state listeners.
package de.blinkt.openvpn.core;

import android.content.Context;

import java.util.concurrent.CopyOnWriteArrayList;

public class VpnStatus {
    private static final CopyOnWriteArrayList<StateListener> listeners = new CopyOnWriteArrayList<>();
    private static ConnectionStatus level = ConnectionStatus.LEVEL_NOTCONNECTED;
    private static String lastMessage = "";

    /**
     * A listener added here gets no call until the next state change, whereas ics-openvpn's
     * VpnStatus sends the last state to a new listener at once.
     */
    public static void addStateListener(StateListener listener) {
        listeners.addIfAbsent(listener);
    }

    public static void removeStateListener(StateListener listener) {
        listeners.remove(listener);
    }

    public static boolean isVPNActive() {
        return level != ConnectionStatus.LEVEL_NOTCONNECTED && level != ConnectionStatus.LEVEL_AUTH_FAILED;
    }

    public static String getLastCleanLogMessage(Context context) {
        return lastMessage;
    }

    public static void updateStateString(String state, String message, int resId, ConnectionStatus newLevel) {
        level = newLevel;
        lastMessage = message;
        for (StateListener listener : listeners) {
            listener.updateState(state, message, resId, newLevel);
        }
    }

    public enum ConnectionStatus {
        LEVEL_CONNECTED,
        LEVEL_START,
        LEVEL_AUTH_FAILED,
        LEVEL_NOTCONNECTED
    }

    public interface StateListener {
        void updateState(String state, String logmessage, int localizedResId, ConnectionStatus level);
    }
}
