package com.brabetor.ltq.activity;

import com.brabetor.ltq.ui.HttpException;

import io.reactivex.functions.Consumer;

final class SplashErrorHandler2<T> implements Consumer<Throwable> {
    final SplashActivity activity;

    SplashErrorHandler2(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void accept(Throwable th) {
        th.printStackTrace();
        if (th instanceof HttpException) {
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
