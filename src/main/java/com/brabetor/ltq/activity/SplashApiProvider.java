/*
 * Provides the splash screen's ShowApi client. ApiServiceFactory builds it from the configured
 * base URL, the package name, the saved username and the signature hash.
 */
package com.brabetor.ltq.activity;

import app.api.ApiServiceFactory;
import app.api.ShowApi;

import com.brabetor.ltq.ui.AppConfig;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class SplashApiProvider extends Lambda<ShowApi> implements Function0<ShowApi> {
    final SplashActivity activity;

    SplashApiProvider(SplashActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    @NotNull
    public final ShowApi invoke() {
        ApiServiceFactory.ApiServiceBuilder companion = ApiServiceFactory.companion;
        String baseUrl = AppConfig.INSTANCE.getBaseUrl();
        String packageName = this.activity.getPackageName();
        // Each invoke calls create again and reads the username and signature hash at that moment,
        // so a later call sees changed user info.
        return ApiServiceFactory.ApiServiceBuilder.create(companion, baseUrl, packageName, SplashActivity.getUserInfo(this.activity).getUsername(), this.activity.getSignatureHash(), null, 16, null);
    }
}
