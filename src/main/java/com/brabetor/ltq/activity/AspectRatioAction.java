/*
 * Kotlin one-argument function used as a click action on the live player. Each call advances
 * LivePlayerActivity's aspect-ratio index and applies the matching AspectRatio constant to the
 * video view. The index is read and written through the activity's static accessors, so the
 * activity and every click share the same value.
 */
package com.brabetor.ltq.activity;

import android.view.View;

import com.brabetor.ltq.ViewIds;
import media.player.core.AspectRatio;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import net.cydalor.gmediaplayervlc.VLCPlayer;

import org.jetbrains.annotations.NotNull;

final class AspectRatioAction extends Lambda implements Function1 {
    final LivePlayerActivity activity;

    @Override
    public Object invoke(Object view) {
        cycleAspectRatio((View) view);
        return Unit.INSTANCE;
    }

    public final void cycleAspectRatio(@NotNull View it) {
        LivePlayerActivity livePlayerActivity = this.activity;
        // The index lives in the aspectRatioIndex field and runs 0, 1, 2, 0. From 2, a click gives 3,
        // which wraps to 0.
        LivePlayerActivity.setAspectRatioIndex(livePlayerActivity, LivePlayerActivity.getAspectRatioIndex(livePlayerActivity) + 1);
        // wrap around after the third aspect ratio
        if (LivePlayerActivity.getAspectRatioIndex(this.activity) > 2) {
            LivePlayerActivity.setAspectRatioIndex(this.activity, 0);
        }
        VLCPlayer videoView = (VLCPlayer) this.activity.findCachedViewById(ViewIds.videoView);
        if (videoView != null) {
            // An index of 1 picks AspectRatio.values()[1], the second declared constant. If the
            // view lookup returned null, the index still advances, but nothing is applied.
            videoView.setAspectRatio(AspectRatio.values()[LivePlayerActivity.getAspectRatioIndex(this.activity)]);
        }
    }

    AspectRatioAction(LivePlayerActivity livePlayerActivity) {
        super(1);
        this.activity = livePlayerActivity;
    }
}
