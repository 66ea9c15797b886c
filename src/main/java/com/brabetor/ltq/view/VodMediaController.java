/*
 * On-screen controls for on-demand playback: the view inflates the vod_controller layout into
 * itself and exposes user actions as Rx subjects, while the player pushes state back in. Button
 * taps and seek bar changes are wired in onFinishInflate to small listener classes, and the
 * fast-forward and rewind listeners read their subject from this controller at click time. So a
 * player subscribes through the getters, or swaps subjects with the setters. Loader, icon,
 * visibility and hide changes are posted as Runnables so they run on the UI thread. Every child
 * lookup goes through findCachedView, which remembers each id's view.
 */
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

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VodMediaController extends FrameLayout implements PlayerControls {

    /**
     * Callback for the aspect button. setAspectClick stores it and also rewires the button, so
     * assign it only through that setter.
     */
    @Nullable
    private Function1<? super View, Unit> aspectClick;

    /**
     * Subscription of the pending info-hide timer. showInfo disposes any previous one before
     * starting a new timer, so only the latest message schedules a hide.
     */
    @Nullable
    private Disposable disposable;

    /**
     * Receives one Unit per fast-forward tap. Every constructor creates it, so subscribers can
     * attach before any tap happens. Replacing it redirects later taps, and subscribers of the old
     * subject get no more events.
     */
    @NotNull
    private PublishSubject<Unit> fforwardListener;

    @NotNull
    private PublishSubject<Unit> frewindListener;

    @NotNull
    private PublishSubject<Unit> playPauseListener;

    @NotNull
    private PublishSubject<Integer> seekListener;

    /**
     * Callback for the subtitles button. Like aspectClick, it is kept in step with the button's
     * listener only through its setter.
     */
    @Nullable
    private Function1<? super View, Unit> subtitleList;
    /**
     * Lazily created map from view id to the view found for it; it is filled by findCachedView.
     */
    private HashMap viewCache;

    /**
     * Code-only constructor: it creates fresh subjects, inflates the layout, then runs
     * onFinishInflate itself so the buttons and seek bar get their listeners.
     */
    public VodMediaController(@NotNull Context ctx) {
        super(ctx);
        this.fforwardListener = PublishSubject.create();
        this.frewindListener = PublishSubject.create();
        this.playPauseListener = PublishSubject.create();
        this.seekListener = PublishSubject.create();
        // Inflating with this view as the root attaches the layout's children to this FrameLayout,
        // so the lookups in onFinishInflate can find them.
        View.inflate(getContext(), R.layout.vod_controller, this);
        // Made in code, not inflated from a layout, so the framework never calls this.
        onFinishInflate();
    }

    /**
     * Posted on the spinner, so it can be called from any thread. The change happens when the UI
     * thread runs the posted VodLoaderShower.
     */
    @Override
    public void showLoader() {
        ((ProgressBar) findCachedView(ViewIds.loader)).post(new VodLoaderShower(this));
    }

    @Override
    public void hideLoader() {
        ((ProgressBar) findCachedView(ViewIds.loader)).post(new VodLoaderHider(this));
    }

    /**
     * Reads the panel's visibility directly, so it reflects the last completed UI pass, not show
     * or hide calls still waiting in the queue.
     */
    @Override
    public boolean isShowing() {
        ConstraintLayout constraintLayout = (ConstraintLayout) findCachedView(ViewIds.layoutControls);
        return com.brabetor.ltq.ui.PlayerUtilsKt.isVisible(constraintLayout);
    }

    @Override
    public void hide() {
        // Hiding happens on a later UI pass, so isShowing can still return true right
        // after this call.
        post(new VodControlsHider(this));
    }

    /**
     * Hides the info text at once on the calling thread, unlike hide and hideLoader. It leaves any
     * timer started by showInfo running.
     */
    public final void hideInfo() {
        TextView textView = (TextView) findCachedView(ViewIds.txtInfo);
        com.brabetor.ltq.ui.PlayerUtilsKt.makeGone(textView);
    }

    /**
     * The stored function is cast to a narrower View parameter type. Callers can only pass it
     * Views, which any stored callback accepts.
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
     * Attaches the control listeners. The lookups here fill the view cache for later calls. For an
     * instance inflated from XML, the framework makes this call after inflation.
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
     * Stores the callback and rewires the aspect button: a non-null function is wrapped in a click
     * listener, while null removes the button's listener.
     */
    public final void setAspectClick(@Nullable Function1<? super View, Unit> aspectClick) {
        this.aspectClick = aspectClick;
        ImageView imageView = (ImageView) findCachedView(ViewIds.btnAspect);
        imageView.setOnClickListener(aspectClick != null ? new ActionClickListener(aspectClick) : null);
    }

    public final void setDisposable(@Nullable Disposable disposable) {
        this.disposable = disposable;
    }

    /**
     * The seek bar counts in units of duration / 1000, and the remainder is dropped: 90500 gives
     * max 90. The long result is narrowed to int.
     */
    public final void setDuration(long duration) {
        TextView textView = (TextView) findCachedView(ViewIds.txtTotalTime);
        textView.setText(com.brabetor.ltq.ui.PlayerUtilsKt.formatTime(duration));
        AppCompatSeekBar appCompatSeekBar = (AppCompatSeekBar) findCachedView(ViewIds.seekbar);
        appCompatSeekBar.setMax((int) (duration / 1000L));
    }

    public final void setFforwardListener(@NotNull PublishSubject<Unit> subject) {
        this.fforwardListener = subject;
    }

    public final void setFrewindListener(@NotNull PublishSubject<Unit> subject) {
        this.frewindListener = subject;
    }

    public final void setPlayPauseListener(@NotNull PublishSubject<Unit> subject) {
        this.playPauseListener = subject;
    }

    /**
     * Uses the same duration / 1000 scale as setDuration: 45999 gives progress 45 against a max in
     * the same units. The text shows the full position through formatTime.
     */
    public final void setPosition(long position) {
        TextView textView = (TextView) findCachedView(ViewIds.txtCurrentTime);
        textView.setText(com.brabetor.ltq.ui.PlayerUtilsKt.formatTime(position));
        AppCompatSeekBar appCompatSeekBar = (AppCompatSeekBar) findCachedView(ViewIds.seekbar);
        appCompatSeekBar.setProgress((int) (position / 1000L));
    }

    public final void setSeekListener(@NotNull PublishSubject<Integer> subject) {
        this.seekListener = subject;
    }

    /**
     * Replaces the subtitle text at once on the calling thread. Nothing here posts or schedules
     * the change.
     */
    public void setSubTitles(@NotNull String text) {
        TextView textView = (TextView) findCachedView(ViewIds.txtSubtitles);
        textView.setText(text);
    }

    /**
     * Same contract as setAspectClick, for the subtitles button: non-null wires a click listener,
     * and null removes it.
     */
    public final void setSubtitleList(@Nullable Function1<? super View, Unit> subtitleList) {
        this.subtitleList = subtitleList;
        ((ImageView) findCachedView(ViewIds.btnSubtitles)).setOnClickListener(subtitleList != null ? new ActionClickListener(subtitleList) : null);
    }

    public final void setTitle(@Nullable String title) {
        TextView textView = (TextView) findCachedView(ViewIds.txtTitle);
        textView.setText(title);
    }

    /**
     * Sets the message and makes it visible right away on the calling thread. Hiding is left to a
     * timer whose tick is delivered on the main thread to VodInfoHideConsumer, with errors sent to
     * ErrorLogConsumer.
     */
    @Override
    public void showInfo(@NotNull String info) {
        TextView infoView = (TextView) findCachedView(ViewIds.txtInfo);
        infoView.setText(info);
        // Same id as infoView, so the cache returns the same view instance.
        TextView shownView = (TextView) findCachedView(ViewIds.txtInfo);
        com.brabetor.ltq.ui.PlayerUtilsKt.makeVisible(shownView);
        // Cancelling here keeps at most one pending hide. With messages at 0 ms and 300 ms, the
        // first timer is disposed and the text hides at 800 ms, not 500 ms.
        Disposable timer = this.disposable;
        if (timer != null) {
            timer.dispose();
        }
        // hide the info text again after a short delay
        this.disposable = Observable.timer(500L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new VodInfoHideConsumer(this), ErrorLogConsumer.INSTANCE);
    }

    /**
     * XML constructor: it creates the subjects and inflates the layout, and leaves listener wiring
     * to the onFinishInflate call the framework makes after inflating this view.
     */
    public VodMediaController(@NotNull Context context, @NotNull AttributeSet attrs) {
        super(context, attrs);
        this.fforwardListener = PublishSubject.create();
        this.frewindListener = PublishSubject.create();
        this.playPauseListener = PublishSubject.create();
        this.seekListener = PublishSubject.create();
        View.inflate(getContext(), R.layout.vod_controller, this);
    }

    /**
     * The loading flag is ignored. The visibility change is deferred to a posted
     * VodVisibilityRunnable, so isShowing can still report the old state right after this call.
     */
    @Override
    public void show(boolean loading) {
        post(new VodVisibilityRunnable(this));
    }

    /**
     * Only the current state is read. States not listed here leave the loader and play icon
     * unchanged.
     */
    @Override
    public void onStateChanged(@NotNull PlaybackState current, @NotNull PlaybackState target) {
        // PLAYING is the only state that puts the pause icon on the button. BUFFERING shows the
        // spinner and the play icon together.
        if (current == PlaybackState.PLAYING) {
            hideLoader();
            ((ImageView) findCachedView(ViewIds.btnPlay)).post(new ShowPauseIconRunnable(this));
        } else if (current == PlaybackState.BUFFERING) {
            showLoader();
            ((ImageView) findCachedView(ViewIds.btnPlay)).post(new ShowPlayIconRunnable(this));
        } else if (current == PlaybackState.STOPPED || current == PlaybackState.RELEASED || current == PlaybackState.COMPLETED || current == PlaybackState.PAUSED) {
            hideLoader();
            ((ImageView) findCachedView(ViewIds.btnPlay)).post(new ShowPlayIconRunnable(this));
        }
    }

    /**
     * Same setup as the two-argument constructor, with the default style attribute passed on to
     * FrameLayout.
     */
    public VodMediaController(@NotNull Context context, @NotNull AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.fforwardListener = PublishSubject.create();
        this.frewindListener = PublishSubject.create();
        this.playPauseListener = PublishSubject.create();
        this.seekListener = PublishSubject.create();
        View.inflate(getContext(), R.layout.vod_controller, this);
    }

    /**
     * Returns a child view by id. It looks the view up once with findViewById and then serves it
     * from the cache, creating the cache on first use. A lookup that finds nothing is stored as
     * null; null entries count as misses, so that id is searched again on the next call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this.viewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }
}
