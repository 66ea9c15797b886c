package com.brabetor.ltq.activity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class ResourceUriProvider extends Lambda<String> implements Function0<String> {
    final VideoSplashActivity activity;

    @Override
    @NotNull
    public final String invoke() {
        return "android.resource://" + this.activity.getPackageName() + "/";
    }

    ResourceUriProvider(VideoSplashActivity videoSplashActivity) {
        super(0);
        this.activity = videoSplashActivity;
    }
}
