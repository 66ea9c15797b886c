/*
 * Plays a YouTube trailer. The video id comes lazily from the launching Intent's "video" extra.
 * YouTubeExtractor resolves it on the io scheduler, and TrailerExtractionConsumer receives the
 * result on the main thread to start playback. The extraction Disposable is kept so that onDestroy
 * can cancel a lookup that is still running.
 */
package com.brabetor.ltq.activity;

import android.os.Bundle;
import android.view.View;

import com.commit451.youtubeextractor.YouTubeExtractor;
import com.playbackiptvq.playbackiptvq.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.Nullable;

public final class TrailerPlayerActivity extends BaseActivity {
    @Nullable
    private Disposable playbackDisposable;
    private final Lazy videoIdLazy = LazyKt.lazy(new TrailerVideoIdProvider(this));
    private HashMap viewCache;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trailer_player);
        YouTubeExtractor extractor = new YouTubeExtractor.Builder().build();
        String videoId = getVideoId();
        // If the "video" extra is missing, the id is null and the extraction ends in an error.
        // Extraction failures are only printed, and the activity stays open.
        this.playbackDisposable = extractor.extract(videoId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new TrailerExtractionConsumer(this), PrintStackTraceConsumer.INSTANCE);
    }

    @Override
    protected void onDestroy() {
        Disposable disposable = this.playbackDisposable;
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * The Lazy calls TrailerVideoIdProvider once, on first use, and returns the same id after
     * that.
     */
    public final String getVideoId() {
        Lazy lazy = this.videoIdLazy;
        return (String) lazy.getValue();
    }

    /**
     * Lookups, null results included, are stored in viewCache by id. A null entry is looked up
     * again on the next call.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View cachedView = (View) this.viewCache.get(id);
        if (cachedView == null) {
            cachedView = findViewById(id);
            this.viewCache.put(id, cachedView);
        }
        return cachedView;
    }

}
