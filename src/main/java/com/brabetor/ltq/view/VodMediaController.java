package com.brabetor.ltq.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.ltq.ViewIds;
import media.player.core.PlayerControls;
import media.player.core.Player.PlaybackState;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Playback control overlay for on-demand video. User actions leave as events on the four subjects,
 * and the player pushes state back through the PlayerControls callbacks and the setters.
 */
public final class VodMediaController extends FrameLayout implements PlayerControls {

    @Nullable
    private Function1<? super View, Unit> aspectClick;

    @Nullable
    private Disposable disposable;

    @NotNull
    private PublishSubject<Unit> fforwardListener;

    @NotNull
    private PublishSubject<Unit> frewindListener;

    @NotNull
    private PublishSubject<Unit> playPauseListener;

    @NotNull
    private PublishSubject<Integer> seekListener;

    @Nullable
    private Function1<? super View, Unit> subtitleList;
    /**
     * Created lazily by findCachedView. Keys are view ids.
     */
    private HashMap viewCache;

    /**
     * Every constructor must create all four subjects and inflate the layout into this view.
     * Otherwise the getters and findCachedView have nothing to return.
     */
    public VodMediaController(@NotNull Context ctx) {
        super(ctx);
        this.fforwardListener = PublishSubject.create();
        this.frewindListener = PublishSubject.create();
        this.playPauseListener = PublishSubject.create();
        this.seekListener = PublishSubject.create();
        View.inflate(getContext(), R.layout.vod_controller, this);
        // Made in code, not inflated from a layout, so the framework never calls this.
        onFinishInflate();
    }

    /**
     * Posted to the loader so the visibility change runs later on the UI thread, whichever thread
     * calls this.
     */
    @Override
    public void showLoader() {
        ((ProgressBar) findCachedView(ViewIds.loader)).post(new VodLoaderShower(this));
    }

    @Override
    public void hideLoader() {
        ((ProgressBar) findCachedView(ViewIds.loader)).post(new VodLoaderHider(this));
    }

    @Override
    public boolean isShowing() {
        ConstraintLayout constraintLayout = (ConstraintLayout) findCachedView(ViewIds.layoutControls);
        Intrinsics.checkExpressionValueIsNotNull(constraintLayout, "layoutControls");
        return com.brabetor.ltq.ui.PlayerUtilsKt.isVisible(constraintLayout);
    }

    @Override
    public void hide() {
        // Hiding happens on a later UI pass, so isShowing can still return true right
        // after this call.
        post(new VodControlsHider(this));
    }

    public final void hideInfo() {
        TextView textView = (TextView) findCachedView(ViewIds.txtInfo);
        Intrinsics.checkExpressionValueIsNotNull(textView, "txtInfo");
        com.brabetor.ltq.ui.PlayerUtilsKt.makeGone(textView);
    }

    /**
     * The cast only narrows the declared type. With erasure it has no runtime effect.
     */
    @Nullable
    public final Function1<View, Unit> getAspectClick() {
        return (Function1<View, Unit>) this.aspectClick;
    }

    @Nullable
    public final Disposable getDisposable() {
        return this.disposable;
    }

    @NotNull
    public final PublishSubject<Unit> getFforwardListener() {
        return this.fforwardListener;
    }

    @NotNull
    public final PublishSubject<Unit> getFrewindListener() {
        return this.frewindListener;
    }

    @NotNull
    public final PublishSubject<Unit> getPlayPauseListener() {
        return this.playPauseListener;
    }

    @NotNull
    public final PublishSubject<Integer> getSeekListener() {
        return this.seekListener;
    }

    @Nullable
    public final Function1<View, Unit> getSubtitleList() {
        return (Function1<View, Unit>) this.subtitleList;
    }

    /**
     * The click and seek handlers read the current subject through the getters at click time. A
     * subject replaced later is used without rewiring.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ((AppCompatSeekBar) findCachedView(ViewIds.seekbar)).setOnSeekBarChangeListener(new VodSeekBarListener(this));
        ((ImageView) findCachedView(ViewIds.btnFForward)).setOnClickListener(new VodFastForwardListener(this));
        ((ImageView) findCachedView(ViewIds.btnFRewind)).setOnClickListener(new VodFastRewindListener(this));
        ((ImageView) findCachedView(ViewIds.btnPlay)).setOnClickListener(new PlayPauseClickListener(this));
    }

    /**
     * Null removes the aspect button's click handler.
     */
    public final void setAspectClick(@Nullable Function1<? super View, Unit> function1) {
        this.aspectClick = function1;
        ImageView imageView = (ImageView) findCachedView(ViewIds.btnAspect);
        Function1<? super View, Unit> function12 = this.aspectClick;
        imageView.setOnClickListener(function12 != null ? new ActionClickListener(function12) : null);
    }

    public final void setDisposable(@Nullable Disposable disposable2) {
        this.disposable = disposable2;
    }

    /**
     * The seek bar counts in units of j / 1000, and the remainder is dropped: 90500 gives max 90.
     * The long result is narrowed to int.
     */
    public final void setDuration(long j) {
        TextView textView = (TextView) findCachedView(ViewIds.txtTotalTime);
        Intrinsics.checkExpressionValueIsNotNull(textView, "txtTotalTime");
        textView.setText(com.brabetor.ltq.ui.PlayerUtilsKt.formatTime(j));
        AppCompatSeekBar appCompatSeekBar = (AppCompatSeekBar) findCachedView(ViewIds.seekbar);
        Intrinsics.checkExpressionValueIsNotNull(appCompatSeekBar, "seekbar");
        appCompatSeekBar.setMax((int) (j / ((long) 1000)));
    }

    /**
     * Applies from the next click, since the button listener reads this field each time.
     */
    public final void setFforwardListener(@NotNull PublishSubject<Unit> publishSubject) {
        Intrinsics.checkParameterIsNotNull(publishSubject, "<set-?>");
        this.fforwardListener = publishSubject;
    }

    public final void setFrewindListener(@NotNull PublishSubject<Unit> publishSubject) {
        Intrinsics.checkParameterIsNotNull(publishSubject, "<set-?>");
        this.frewindListener = publishSubject;
    }

    public final void setPlayPauseListener(@NotNull PublishSubject<Unit> publishSubject) {
        Intrinsics.checkParameterIsNotNull(publishSubject, "<set-?>");
        this.playPauseListener = publishSubject;
    }

    /**
     * Uses the same divisor as setDuration so progress and max share one scale: 45999 gives
     * progress 45.
     */
    public final void setPosition(long j) {
        TextView textView = (TextView) findCachedView(ViewIds.txtCurrentTime);
        Intrinsics.checkExpressionValueIsNotNull(textView, "txtCurrentTime");
        textView.setText(com.brabetor.ltq.ui.PlayerUtilsKt.formatTime(j));
        AppCompatSeekBar appCompatSeekBar = (AppCompatSeekBar) findCachedView(ViewIds.seekbar);
        Intrinsics.checkExpressionValueIsNotNull(appCompatSeekBar, "seekbar");
        appCompatSeekBar.setProgress((int) (j / ((long) 1000)));
    }

    public final void setSeekListener(@NotNull PublishSubject<Integer> publishSubject) {
        Intrinsics.checkParameterIsNotNull(publishSubject, "<set-?>");
        this.seekListener = publishSubject;
    }

    public void setSubTitles(@NotNull String str) {
        Intrinsics.checkParameterIsNotNull(str, "text");
        TextView textView = (TextView) findCachedView(ViewIds.txtSubtitles);
        Intrinsics.checkExpressionValueIsNotNull(textView, "txtSubtitles");
        textView.setText(str);
    }

    /**
     * Null clears the subtitle button's click handler.
     */
    public final void setSubtitleList(@Nullable Function1<? super View, Unit> function1) {
        this.subtitleList = function1;
        ((ImageView) findCachedView(ViewIds.btnSubtitles)).setOnClickListener(function1 != null ? new ActionClickListener(function1) : null);
    }

    public final void setTitle(@Nullable String str) {
        TextView textView = (TextView) findCachedView(ViewIds.txtTitle);
        Intrinsics.checkExpressionValueIsNotNull(textView, "txtTitle");
        textView.setText(str);
    }

    @Override
    public void showInfo(@NotNull String str) {
        Intrinsics.checkParameterIsNotNull(str, "info");
        TextView textView = (TextView) findCachedView(ViewIds.txtInfo);
        Intrinsics.checkExpressionValueIsNotNull(textView, "txtInfo");
        textView.setText(str);
        TextView textView2 = (TextView) findCachedView(ViewIds.txtInfo);
        Intrinsics.checkExpressionValueIsNotNull(textView2, "txtInfo");
        com.brabetor.ltq.ui.PlayerUtilsKt.makeVisible(textView2);
        // Cancelling the pending timer makes each call restart the 500 ms delay. Otherwise an
        // older timer could hide newer text early.
        Disposable disposable2 = this.disposable;
        if (disposable2 != null) {
            disposable2.dispose();
        }
        // hide the info text again after a short delay
        this.disposable = Observable.timer(500L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new VodInfoHideConsumer(this), ErrorLogConsumer.INSTANCE);
    }

    public VodMediaController(@NotNull Context context, @NotNull AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkParameterIsNotNull(context, "ctx");
        Intrinsics.checkParameterIsNotNull(attributeSet, "attrs");
        this.fforwardListener = PublishSubject.create();
        this.frewindListener = PublishSubject.create();
        this.playPauseListener = PublishSubject.create();
        this.seekListener = PublishSubject.create();
        View.inflate(getContext(), R.layout.vod_controller, this);
    }

    /**
     * The flag is ignored, and the posted runnable does the work.
     */
    @Override
    public void show(boolean z) {
        post(new VodVisibilityRunnable(this));
    }

    /**
     * Only the current state is read, and target is only checked for null. States not listed here
     * leave the loader and play icon unchanged.
     */
    @Override
    public void onStateChanged(@NotNull PlaybackState playbackState, @NotNull PlaybackState playbackState2) {
        Intrinsics.checkParameterIsNotNull(playbackState, "current");
        Intrinsics.checkParameterIsNotNull(playbackState2, "target");
        if (playbackState == PlaybackState.PLAYING) {
            hideLoader();
            ((ImageView) findCachedView(ViewIds.btnPlay)).post(new ShowPauseIconRunnable(this));
        } else if (playbackState == PlaybackState.BUFFERING) {
            // While buffering, the loader shows and the button keeps the play icon.
            showLoader();
            ((ImageView) findCachedView(ViewIds.btnPlay)).post(new ShowPlayIconRunnable(this));
        } else if (playbackState == PlaybackState.STOPPED || playbackState == PlaybackState.RELEASED || playbackState == PlaybackState.COMPLETED || playbackState == PlaybackState.PAUSED) {
            hideLoader();
            ((ImageView) findCachedView(ViewIds.btnPlay)).post(new ShowPlayIconRunnable(this));
        }
    }

    public VodMediaController(@NotNull Context context, @NotNull AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Intrinsics.checkParameterIsNotNull(context, "ctx");
        Intrinsics.checkParameterIsNotNull(attributeSet, "attrs");
        this.fforwardListener = PublishSubject.create();
        this.frewindListener = PublishSubject.create();
        this.playPauseListener = PublishSubject.create();
        this.seekListener = PublishSubject.create();
        View.inflate(getContext(), R.layout.vod_controller, this);
    }

    /**
     * Each id is looked up once and then served from the map. A missing id stores null, which
     * fails the cache check, so it is searched again on every call.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }
}
