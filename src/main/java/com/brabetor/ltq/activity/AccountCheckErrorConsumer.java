/*
 * Error handler for the splash screen's account check. It prints the stack trace, then picks one
 * of two dialogs for the splash activity.
 */
package com.brabetor.ltq.activity;

import com.brabetor.ltq.ui.HttpException;

import io.reactivex.functions.Consumer;

final class AccountCheckErrorConsumer<T> implements Consumer<Throwable> {
    final SplashActivity activity;

    AccountCheckErrorConsumer(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Throwable th) {
        th.printStackTrace();
        if (th instanceof HttpException) {
            // Only HTTP 404 counts as a rejected login. Any other response code, such as 500, and
            // any exception that is not an HttpException get the connection-error dialog.
            if (((HttpException) th).getResponse().code() == 404) {
                SplashActivity.showInvalidLoginDialogFor(this.activity);
                return;
            } else {
                SplashActivity.showConnectionErrorDialogFor(this.activity);
                return;
            }
        } else {
            SplashActivity.showConnectionErrorDialogFor(this.activity);
            return;
        }
    }
}
