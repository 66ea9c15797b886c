/*
 * Plays an optional bundled intro video and then moves on to SplashActivity. onCreate looks the
 * raw resource up by name, builds its URI from the prefix that ResourceUriProvider supplies
 * lazily, and starts playback. NavigateOnCompletionListener calls navigateToSplashFor when the
 * video ends. Without the resource, the activity navigates at once.
 */
package com.brabetor.ltq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.VideoView;

import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.ltq.ViewIds;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VideoSplashActivity extends BaseActivity {
    private HashMap viewCache;
    @NotNull
    private final Lazy pathOfVideoLazy = LazyKt.lazy(new ResourceUriProvider(this));

    /**
     * overridePendingTransition follows startActivity so the fade applies to that switch, and
     * finish() keeps Back from returning to the intro.
     */
    private final void navigateToSplash() {
        startActivity(new Intent(this, SplashActivity.class));
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_splash);

        // Play the bundled intro video if the build ships one, otherwise skip it
        int resourceId = getResources().getIdentifier("ltq_intro", "raw", getPackageName());
        // getIdentifier returns 0 when no resource has that name, so only a real id plays.
        if (resourceId > 0) {
            VideoView videoView = (VideoView) findCachedViewById(ViewIds.videoView);
            if (videoView != null) {
                videoView.setOnCompletionListener(new NavigateOnCompletionListener(this));
            }

            VideoView videoView2 = (VideoView) findCachedViewById(ViewIds.videoView);
            if (videoView2 != null) {
                videoView2.setVideoPath(getPathOfVideo() + resourceId);
            }

            VideoView videoView3 = (VideoView) findCachedViewById(ViewIds.videoView);
            if (videoView3 != null) {
                videoView3.start();
            }
        } else {
            navigateToSplash();
        }
    }

    /**
     * Caches each lookup under its boxed id; a null lookup is retried on later calls.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View cachedView = (View) this.viewCache.get(Integer.valueOf(id));
        if (cachedView == null) {
            cachedView = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), cachedView);
        }
        return cachedView;
    }

    @NotNull
    public final String getPathOfVideo() {
        Lazy lazy = this.pathOfVideoLazy;
        return (String) lazy.getValue();
    }

    public static final void navigateToSplashFor(VideoSplashActivity videoSplashActivity) {
        videoSplashActivity.navigateToSplash();
    }
}
