/*
 * Builds an AppPreferences when HomeFragment's lazy value is first read. The fragment's context is
 * passed as is, so it is null if the fragment is not attached at that point.
 */
package com.brabetor.ltq.home;

import com.brabetor.ltq.ui.AppPreferences;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class SettingsProvider extends Lambda<AppPreferences> implements Function0<AppPreferences> {
    final HomeFragment fragment;

    @Override
    @NotNull
    public final AppPreferences invoke() {
        return new AppPreferences(this.fragment.getContext());
    }

    SettingsProvider(HomeFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
