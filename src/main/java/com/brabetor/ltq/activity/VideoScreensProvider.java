/*
 * Builds the fixed list of six VideoScreen slots for the multi-screen player, each from a frame, a
 * VLC player view and a thumbnail image looked up in the activity's view cache. List order follows
 * the view ids 1 to 6, so index 0 holds frame 1. The boolean passed to each slot is computed from
 * getNumOfScreens at the time of the call, so the list must be built after the screen count is
 * known.
 */
package com.brabetor.ltq.activity;

import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;

import net.cydalor.gmediaplayervlc.VLCPlayer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

import com.brabetor.ltq.ViewIds;

final class VideoScreensProvider extends Lambda<ArrayList<MultiScreenPlayerAcivity.VideoScreen>> implements Function0<ArrayList<MultiScreenPlayerAcivity.VideoScreen>> {
    final MultiScreenPlayerAcivity activity;

    VideoScreensProvider(MultiScreenPlayerAcivity multiScreenPlayerAcivity) {
        super(0);
        this.activity = multiScreenPlayerAcivity;
    }

    @Override // kotlin.jvm.functions.Function0
    @NotNull
    public final ArrayList<MultiScreenPlayerAcivity.VideoScreen> invoke() {
        ArrayList<MultiScreenPlayerAcivity.VideoScreen> arrayList = new ArrayList<>();
        // Each lookup is cast to the expected view type, so a view of another type under one of
        // these ids throws ClassCastException here.
        FrameLayout frameLayout = (FrameLayout) activity.findCachedView(ViewIds.videoFrame1);
        VLCPlayer player = (VLCPlayer) activity.findCachedView(ViewIds.videoView1);
        ImageView imageView = (ImageView) activity.findCachedView(ViewIds.imgThumb1);
        // Slots 1 and 2 get true for 2 or more screens.
        arrayList.add(new MultiScreenPlayerAcivity.VideoScreen(frameLayout, player, imageView, activity.getNumOfScreens() >= 2, ""));
        FrameLayout frameLayout2 = (FrameLayout) activity.findCachedView(ViewIds.videoFrame2);
        VLCPlayer player2 = (VLCPlayer) activity.findCachedView(ViewIds.videoView2);
        ImageView imageView2 = (ImageView) activity.findCachedView(ViewIds.imgThumb2);
        arrayList.add(new MultiScreenPlayerAcivity.VideoScreen(frameLayout2, player2, imageView2, activity.getNumOfScreens() >= 2, ""));
        FrameLayout frameLayout3 = (FrameLayout) activity.findCachedView(ViewIds.videoFrame3);
        VLCPlayer player3 = (VLCPlayer) activity.findCachedView(ViewIds.videoView3);
        ImageView imageView3 = (ImageView) activity.findCachedView(ViewIds.imgThumb3);
        // Slot 3 gets true only for exactly 6 screens: with 4 screens the true flags go to slots
        // 1, 2, 4 and 5, and with 3 screens only to slots 1 and 2.
        arrayList.add(new MultiScreenPlayerAcivity.VideoScreen(frameLayout3, player3, imageView3, activity.getNumOfScreens() == 6, ""));
        FrameLayout frameLayout4 = (FrameLayout) activity.findCachedView(ViewIds.videoFrame4);
        VLCPlayer player4 = (VLCPlayer) activity.findCachedView(ViewIds.videoView4);
        ImageView imageView4 = (ImageView) activity.findCachedView(ViewIds.imgThumb4);
        // Slots 4 and 5 get true from 4 screens upward, so with 6 screens all six flags are true
        // and with 5 screens slots 3 and 6 stay false.
        arrayList.add(new MultiScreenPlayerAcivity.VideoScreen(frameLayout4, player4, imageView4, activity.getNumOfScreens() >= 4, ""));
        FrameLayout frameLayout5 = (FrameLayout) activity.findCachedView(ViewIds.videoFrame5);
        VLCPlayer player5 = (VLCPlayer) activity.findCachedView(ViewIds.videoView5);
        ImageView imageView5 = (ImageView) activity.findCachedView(ViewIds.imgThumb5);
        arrayList.add(new MultiScreenPlayerAcivity.VideoScreen(frameLayout5, player5, imageView5, activity.getNumOfScreens() >= 4, ""));
        FrameLayout frameLayout6 = (FrameLayout) activity.findCachedView(ViewIds.videoFrame6);
        VLCPlayer player6 = (VLCPlayer) activity.findCachedView(ViewIds.videoView6);
        ImageView imageView6 = (ImageView) activity.findCachedView(ViewIds.imgThumb6);
        arrayList.add(new MultiScreenPlayerAcivity.VideoScreen(frameLayout6, player6, imageView6, activity.getNumOfScreens() == 6, ""));
        return arrayList;
    }
}
