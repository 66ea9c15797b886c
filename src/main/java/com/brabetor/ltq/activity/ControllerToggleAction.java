/*
 * Click action for the live player: it shows the LiveMediaController, then calls
 * LivePlayerActivity.callScrollToCurrent and callScheduleHide, in that order.
 */
package com.brabetor.ltq.activity;

import android.view.View;

import com.brabetor.ltq.ViewIds;
import com.brabetor.ltq.view.LiveMediaController;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class ControllerToggleAction extends Lambda implements Function1 {
    final LivePlayerActivity activity;

    @Override
    public Object invoke(Object view) {
        toggleController((View) view);
        return Unit.INSTANCE;
    }

    /**
     * The clicked view is ignored. The controller is found through the activity's view cache and
     * is shown before the two follow-up calls run.
     */
    public final void toggleController(@NotNull View it) {
        ((LiveMediaController) this.activity.findCachedViewById(ViewIds.liveController)).show();
        LivePlayerActivity.callScrollToCurrent(this.activity);
        LivePlayerActivity.callScheduleHide(this.activity);
    }

    ControllerToggleAction(LivePlayerActivity livePlayerActivity) {
        super(1);
        this.activity = livePlayerActivity;
    }
}
