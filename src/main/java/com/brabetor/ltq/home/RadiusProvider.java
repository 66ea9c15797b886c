/*
 * Supplies the pixel size of the _2sdp dimension from RecordingsFragment's resources, for the
 * fragment's lazy radius. invoke returns that int boxed as an Object.
 */
package com.brabetor.ltq.home;

import com.playbackiptvq.playbackiptvq.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RadiusProvider extends Lambda implements Function0 {
    final RecordingsFragment fragment;

    @Override
    public Object invoke() {
        return this.computeRadius();
    }

    public final int computeRadius() {
        return fragment.getResources().getDimensionPixelSize(R.dimen._2sdp);
    }

    RadiusProvider(RecordingsFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
