// Stand-in for ics-openvpn's start/stop entry (de.blinkt.openvpn, not served): takes the profile and credentials and
// reports the states to VpnStatus's listeners; no tunnel is opened.
package de.blinkt.openvpn;

import android.content.Context;

import de.blinkt.openvpn.core.VpnStatus;

public class OpenVpnApi {
    private static String config;
    private static String username;
    private static String password;

    public static void startVpn(Context context, String inlineConfig, String userName, String pw) {
        VpnStatus.updateStateString("START", "Starting VPN", 0, VpnStatus.ConnectionStatus.LEVEL_START);
        if (inlineConfig == null || inlineConfig.isEmpty() || userName == null || userName.isEmpty() || pw == null || pw.isEmpty()) {
            VpnStatus.updateStateString("AUTH_FAILED", "Missing VPN profile or credentials", 0, VpnStatus.ConnectionStatus.LEVEL_AUTH_FAILED);
            return;
        }
        config = inlineConfig;
        username = userName;
        password = pw;
        VpnStatus.updateStateString("CONNECTED", "Connected", 0, VpnStatus.ConnectionStatus.LEVEL_CONNECTED);
    }

    public static void stopVpn(Context context) {
        config = null;
        username = null;
        password = null;
        VpnStatus.updateStateString("NOPROCESS", "Not connected", 0, VpnStatus.ConnectionStatus.LEVEL_NOTCONNECTED);
    }
}
