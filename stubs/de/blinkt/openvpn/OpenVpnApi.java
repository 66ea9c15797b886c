// Stand-in for ics-openvpn's start/stop entry (de.blinkt.openvpn, not served): takes the profile and credentials and
// reports the states to VpnStatus's listeners; no tunnel is opened. Like OpenVPN, it needs a `remote` server line.
package de.blinkt.openvpn;

import android.content.Context;

import de.blinkt.openvpn.core.VpnStatus;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OpenVpnApi {
    private static final Pattern REMOTE = Pattern.compile("(?m)^remote[ \\t]+([^\\s{}]+)");
    private static String config;
    private static String username;
    private static String password;

    public static void startVpn(Context context, String inlineConfig, String userName, String pw) {
        VpnStatus.updateStateString("START", "Starting VPN", 0, VpnStatus.ConnectionStatus.LEVEL_START);
        Matcher remote = REMOTE.matcher(inlineConfig == null ? "" : inlineConfig);
        if (!remote.find()) {
            VpnStatus.updateStateString("NOPROCESS", "No server in the VPN profile", 0, VpnStatus.ConnectionStatus.LEVEL_NOTCONNECTED);
            return;
        }
        if (userName == null || userName.isEmpty() || pw == null || pw.isEmpty()) {
            VpnStatus.updateStateString("AUTH_FAILED", "Missing VPN credentials", 0, VpnStatus.ConnectionStatus.LEVEL_AUTH_FAILED);
            return;
        }
        config = inlineConfig;
        username = userName;
        password = pw;
        // This stub reports the state at once, inside the call. The library instead launches the
        // OpenVPN process, so CONNECTED or a failure reaches VpnStatus listeners later.
        VpnStatus.updateStateString("CONNECTED", "Connected to " + remote.group(1), 0, VpnStatus.ConnectionStatus.LEVEL_CONNECTED);
    }

    public static void stopVpn(Context context) {
        config = null;
        username = null;
        password = null;
        VpnStatus.updateStateString("NOPROCESS", "Not connected", 0, VpnStatus.ConnectionStatus.LEVEL_NOTCONNECTED);
    }
}
