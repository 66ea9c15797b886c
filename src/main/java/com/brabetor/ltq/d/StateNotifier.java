/*
 * Runnable that VpnManager posts to its main-looper handler to deliver one status update. It looks
 * up the listener when it runs rather than when it is built, so an update posted before
 * VpnManager.release cleared the listener is dropped.
 */
package com.brabetor.ltq.d;

import de.blinkt.openvpn.core.VpnStatus;

final class StateNotifier implements Runnable {
    final VpnManager owner;
    final VpnStatus.ConnectionStatus level;
    final String message;

    @Override
    public final void run() {
        if (VpnManager.getListener(this.owner) != null) {
            VpnManager.VpnStateListener listener = VpnManager.getListener(this.owner);
            listener.onStateMessage(this.level, this.message);
        }
    }

    StateNotifier(VpnManager owner, VpnStatus.ConnectionStatus level, String message) {
        this.owner = owner;
        this.level = level;
        this.message = message;
    }
}
