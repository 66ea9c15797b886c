/*
 * Zero-argument function returning the fragment's _2sdp dimension in whole pixels. invoke boxes
 * the int as an Integer.
 */
package com.brabetor.ltq.catchup;

import com.playbackiptvq.playbackiptvq.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SpacingProvider extends Lambda implements Function0 {
    @Override
    public Object invoke() {
        return spacing();
    }

    public final int spacing() {
        // Fragment.getResources needs the fragment to be attached to a context, otherwise it
        // throws IllegalStateException.
        return this.fragment.getResources().getDimensionPixelSize(R.dimen._2sdp);
    }

    SpacingProvider(CatchupFragment catchupFragment) {
        super(0);
        this.fragment = catchupFragment;
    }

    final CatchupFragment fragment;
}
