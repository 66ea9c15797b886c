/*
 * Checks a login response and either rejects it with a dialog or saves the session and opens the
 * home screen. Authentication value 0 shows the invalid-login dialog, and any status other than
 * exactly "Active" shows the expired dialog. Otherwise the account and server info are saved,
 * HomeActivity is started and the splash activity finishes.
 */
package com.brabetor.ltq.activity;

import android.content.Intent;

import com.brabetor.core.data.Account;
import com.brabetor.core.data.LoginResponse;
import com.brabetor.core.data.ServerInfo;
import com.brabetor.core.data.Prefs;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

final class SplashResultHandler<T> implements Consumer<LoginResponse> {
    final SplashActivity activity;

    SplashResultHandler(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void accept(LoginResponse loginResponse) {
        Account it = loginResponse.getUserInfo();
        // Without user info, no dialog is shown and the splash activity stays open.
        if (it != null) {
            SplashActivity splashActivity;
            if (it.getAuth() == 0) {
                SplashActivity.showInvalidLoginDialogFor(this.activity);
                return;
            }
            String status = it.getStatus();
            // The comparison is exact and case-sensitive, so "active" or a null status leads to
            // the expired dialog.
            if (!Intrinsics.areEqual((Object) status, (Object) "Active")) {
                SplashActivity.showExpiredDialogFor(this.activity);
                return;
            }
            Prefs prefs = Prefs.INSTANCE;
            prefs.saveAccount(it);
            Prefs prefs2 = Prefs.INSTANCE;
            ServerInfo serverInfo = loginResponse.getServerInfo();
            // If server info is missing, throwNpe raises a NullPointerException, and the account
            // has already been saved by then.
            if (serverInfo != null) {
                prefs2.saveServer(serverInfo);
                splashActivity = this.activity;
                splashActivity.startActivity(new Intent(splashActivity, HomeActivity.class));
                // Finishing removes the splash activity from the back stack.
                this.activity.finish();
                return;
            }
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
