package com.brabetor.ltq.detail;

import androidx.fragment.app.Fragment;

import com.brabetor.ltq.ui.AppPreferences;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

/**
 * Lazy source of the app settings of a fragment's context (detail, VOD and guide screens).
 */
public final class PrefsProvider extends Lambda<AppPreferences> implements Function0<AppPreferences> {
    final Fragment fragment;

    public PrefsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    @NotNull
    public final AppPreferences invoke() {
        return new AppPreferences(this.fragment.getContext());
    }
}
