/*
 * Function0 that hands a TwoColumnFragment a preferences object built from that fragment's
 * context.
 */
package com.brabetor.ltq.fragment;

import com.brabetor.ltq.ui.AppPreferences;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

 /**
  * Supplies preferences for the owner. Each call builds a new AppPreferences instance.
  */
 final class PrefsFactory extends Lambda<AppPreferences> implements Function0<AppPreferences> {
        final TwoColumnFragment owner;

        PrefsFactory(TwoColumnFragment twoColumnFragment) {
            super(0);
            this.owner = twoColumnFragment;
        }

        @Override
        @NotNull
        public final AppPreferences invoke() {
            // getContext is read at call time, so this should run while the fragment is attached.
            return new AppPreferences(this.owner.getContext());
        }
    }
