/*
 * Connects the home screen to OpenVPNService. On connection it unwraps the local binder and stores
 * the service on the activity; on disconnection it sets the stored service back to null.
 */
package com.brabetor.ltq.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import de.blinkt.openvpn.core.OpenVPNService;

import org.jetbrains.annotations.NotNull;

public final class HomeServiceConnection implements ServiceConnection {
   final HomeActivity activity;

   HomeServiceConnection(HomeActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onServiceConnected(@NotNull ComponentName className, @NotNull IBinder service) {
      // The cast expects the bound service to run in this process and hand back a LocalBinder.
      OpenVPNService.LocalBinder binder = (OpenVPNService.LocalBinder)service;
      HomeActivity.setVpnService(this.activity, binder.getService());
   }

   @Override
   public void onServiceDisconnected(@NotNull ComponentName className) {
      HomeActivity.setVpnService(this.activity, null);
   }
}
