/*
 * Reads the "video" string extra from TrailerPlayerActivity's launching Intent. It returns null
 * when the extra is absent, and the activity's lazy id then keeps that null.
 */
package com.brabetor.ltq.activity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TrailerVideoIdProvider extends Lambda<String> implements Function0<String> {
    final TrailerPlayerActivity activity;

    @Override
    public final String invoke() {
        return activity.getIntent().getStringExtra("video");
    }

    TrailerVideoIdProvider(TrailerPlayerActivity trailerPlayerActivity) {
        super(0);
        this.activity = trailerPlayerActivity;
    }
}
