/*
 * Click action for the live player that opens the subtitle-track dialog for the VLC video view.
 */
package com.brabetor.ltq.activity;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.brabetor.ltq.ViewIds;
import com.brabetor.ltq.ui.PlayerUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import net.cydalor.gmediaplayervlc.VLCPlayer;

import org.jetbrains.annotations.NotNull;

final class PlayerOptionsAction extends Lambda implements Function1 {
    final LivePlayerActivity activity;

    @Override
    public Object invoke(Object view) {
        showPlayerOptions((View) view);
        return Unit.INSTANCE;
    }

    /**
     * The view lookup goes through the activity's cache and can yield null. That value is passed
     * to PlayerUtilsKt.showSubtitleTrackDialog unchanged, together with the activity's support
     * FragmentManager.
     */
    public final void showPlayerOptions(@NotNull View it) {
        VLCPlayer videoView = (VLCPlayer) this.activity.findCachedViewById(ViewIds.videoView);
        FragmentManager fragmentManager = this.activity.getSupportFragmentManager();
        PlayerUtilsKt.showSubtitleTrackDialog(videoView, fragmentManager);
    }

    PlayerOptionsAction(LivePlayerActivity livePlayerActivity) {
        super(1);
        this.activity = livePlayerActivity;
    }
}
