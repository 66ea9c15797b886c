/*
 * Zero-argument Kotlin function that builds a new AppPreferences for the VOD player activity each
 * time it is invoked; any reuse of the result is up to the caller.
 */
package com.brabetor.ltq.activity;

import com.brabetor.ltq.ui.AppPreferences;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class VodPrefsProvider extends Lambda<AppPreferences> implements Function0<AppPreferences> {
    final VodPlayerActivity activity;

    VodPrefsProvider(VodPlayerActivity vodPlayerActivity) {
        // Arity 0 for the Lambda base.
        super(0);
        this.activity = vodPlayerActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    @NotNull
    public final AppPreferences invoke() {
        return new AppPreferences(this.activity);
    }
}
