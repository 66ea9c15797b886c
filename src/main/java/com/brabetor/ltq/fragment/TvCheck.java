/*
 * No-argument function that reports whether the owner fragment's resources set the isTV boolean.
 */
package com.brabetor.ltq.fragment;

import com.playbackiptvq.playbackiptvq.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TvCheck extends Lambda implements Function0 {
    final TwoColumnFragment owner;

    TvCheck(TwoColumnFragment twoColumnFragment) {
        super(0);
        this.owner = twoColumnFragment;
    }

    @Override
    public Object invoke() {
        // Boxes the result as a Boolean.
        return isTv();
    }

    public final boolean isTv() {
        return this.owner.getResources().getBoolean(R.bool.isTV);
    }
}
