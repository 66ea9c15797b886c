/*
 * Takes a VPN server address string and, unless it is blank, configures the activity's VPN UI
 * logic with it and with the saved VPN user and password, then toggles the VPN.
 */
package com.brabetor.ltq.activity;

import com.brabetor.ltq.model.VpnServer;

import io.reactivex.functions.Consumer;
import kotlin.text.StringsKt;

final class HomeVpnServerConsumer<T> implements Consumer<String> {
  final HomeActivity activity;

  /**
   * Sets up the VPN with the received server address and the saved credentials.
   */
  HomeVpnServerConsumer(HomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void accept(String it) {
    if (!StringsKt.isBlank(it)) {
      // Only the middle field of VpnServer is filled; the other two are left empty.
      HomeActivity.getVpnUiLogic(activity).setServerInfo(new VpnServer("", it, ""));
      HomeActivity.getVpnUiLogic(activity).setCredentials(HomeActivity.getPrefs(activity).getVpnUser(), HomeActivity.getPrefs(activity).getVpnPassword());
      HomeActivity.getVpnUiLogic(activity).toggle();
    }
  }
}
