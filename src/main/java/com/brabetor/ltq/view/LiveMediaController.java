/*
 * A FrameLayout that inflates R.layout.live_controller into itself and serves as the player's
 * PlayerControls for live streams. It fills text views with the title, the current and next
 * program and their times, loads a channel icon with Glide, and wires six optional Function1
 * callbacks to image buttons. Every child view is reached through findCachedView, which remembers
 * each findViewById result by id. Playback state changes arrive through onStateChanged and become
 * loader calls and runnables posted to the view or the play button. showInfo keeps one RxJava
 * timer handle in timerDisposable, which a static accessor exposes to helper classes.
 */
package com.brabetor.ltq.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.ltq.ViewIds;
import com.brabetor.ltq.ui.AppPreferences;
import com.brabetor.ltq.ui.PlayerUtilsKt;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.brabetor.core.data.EpgEvent;
import com.brabetor.core.utils.DateUtils;
import media.player.core.Player.PlaybackState;
import media.player.core.PlayerControls;

public final class LiveMediaController extends FrameLayout implements PlayerControls {
    /**
     * Kotlin lazy: the LivePrefsProvider built with this view runs on the first getValue only, and
     * later reads return that same object.
     */
    private final Lazy<AppPreferences> prefsLazy = LazyKt.lazy(new LivePrefsProvider(this));


    /**
     * Computed once per view on first use; both program setters pass it to DateUtils.format for
     * the start and stop times.
     */
    private final Lazy<String> timeFormatLazy = LazyKt.lazy(new ClockFormatProvider(this));

    /**
     * This and the next five callbacks are kept only so the matching getters can return them;
     * clicks reach them through the FunctionClickListener set on each button.
     */
    private Function1<? super View, Unit> prevClickListener;

    private Function1<? super View, Unit> nextClickListener;

    private Function1<? super View, Unit> playClickListener;

    private Function1<? super View, Unit> subtitleListClickListener;

    private Function1<? super View, Unit> aspectClickListener;

    private Function1<? super View, Unit> playlistClickListener;

    /**
     * Raw map from boxed view id to View, created on the first findCachedView call.
     */
    private HashMap viewCache;

    /**
     * Handle of the pending showInfo timer; null until showInfo first runs.
     */
    private io.reactivex.disposables.Disposable timerDisposable;

    // Accessors used by the helper classes of this view
    public static final io.reactivex.disposables.Disposable getTimerDisposable(LiveMediaController controller) {
        return controller.timerDisposable;
    }

    /**
     * The first call through this accessor triggers creation of the lazy preferences.
     */
    public static final AppPreferences readPrefs(LiveMediaController controller) {
        return controller.getPrefs();
    }

    private final AppPreferences getPrefs() {
        Lazy delegate = this.prefsLazy;
        return (AppPreferences) delegate.getValue();
    }

    private final String getTimeFormat() {
        Lazy delegate = this.timeFormatLazy;
        return (String) delegate.getValue();
    }

    @Override
    public boolean isShowing() {
        // Reads the container's state as it is now; a runnable queued by hide or show has not run
        // yet when those calls return.
        return PlayerUtilsKt.isVisible((ConstraintLayout) this.findCachedView(ViewIds.layoutControls));
    }

    @Override
    public void hide() {
        // View.post queues the runnable on the UI thread's message queue, so this returns at once
        // and may be called from a non-UI thread.
        post(new LiveControlsHider(this));
    }

    @Nullable
    public final Function1<View, Unit> getAspectClick() {
        // The unchecked cast narrows the wildcard field type; the result is null when no callback
        // was set.
        return (Function1<View, Unit>) this.aspectClickListener;
    }

    @Nullable
    public final Function1<View, Unit> getNextClick() {
        return (Function1<View, Unit>) this.nextClickListener;
    }

    @Nullable
    public final Function1<View, Unit> getPlayClick() {
        return (Function1<View, Unit>) this.playClickListener;
    }

    @Nullable
    public final Function1<View, Unit> getPlaylistClick() {
        return (Function1<View, Unit>) this.playlistClickListener;
    }

    @Nullable
    public final Function1<View, Unit> getPrevClick() {
        return (Function1<View, Unit>) this.prevClickListener;
    }

    @Nullable
    public final Function1<View, Unit> getSubtitleList() {
        return (Function1<View, Unit>) this.subtitleListClickListener;
    }

    /**
     * Stores the callback and wraps it for the button; passing null removes the button's click
     * listener. The other five click setters follow the same pattern.
     */
    public final void setAspectClick(@Nullable Function1<? super View, Unit> aspectClick) {
        this.aspectClickListener = aspectClick;
        ((ImageView)this.findCachedView(ViewIds.btnAspect)).setOnClickListener(aspectClick != null ? new FunctionClickListener(aspectClick) : null);
    }

    public final void setCurrentProgram(@Nullable EpgEvent program) {
        // A null program empties the "Now" text, times and progress.
        if (program != null) {
            // For a title "News" the label reads "Now: News"; the time line is start and stop,
            // each formatted with getTimeFormat, joined as "start - stop".
            TextView view = (TextView) this.findCachedView(ViewIds.txtCurrentProgram);
            Object[] args = new Object[]{program.getTitle()};
            String text = String.format("Now: %s", args);
            view.setText(text);
            view = (TextView) this.findCachedView(ViewIds.txtCPTime);
            args = new Object[]{DateUtils.format(program.getStartTime(), this.getTimeFormat()), DateUtils.format(program.getStopTime(), this.getTimeFormat())};
            text = String.format("%s - %s", args);
            view.setText(text);
            ProgressBar progressBar = (ProgressBar) this.findCachedView(ViewIds.pgbProgress);
            // The value goes straight to the ProgressBar, which clamps it to its own range.
            progressBar.setProgress(program.getProgress());
        } else {
            ((TextView) this.findCachedView(ViewIds.txtCurrentProgram)).setText("");
            ((TextView) this.findCachedView(ViewIds.txtCPTime)).setText("");
            ((ProgressBar) this.findCachedView(ViewIds.pgbProgress)).setProgress(0);
        }

    }

    public final void setImage(@Nullable String imageUrl) {
        // With imageUrl null or failing, the error drawable set below is shown instead of an
        // image.
        RequestBuilder<Drawable> request = Glide.with(this).load(imageUrl);
        // The launcher icon serves both while loading and on error.
        request.apply(RequestOptions.placeholderOf(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher));
        // Glide cancels any earlier request bound to the same ImageView, so only the last setImage
        // call fills it.
        request.into((ImageView) this.findCachedView(ViewIds.imgIcon));
    }

    public final void setNextClick(@Nullable Function1<? super View, Unit> nextClick) {
            this.nextClickListener = nextClick;
            ((ImageView)this.findCachedView(ViewIds.btnNext)).setOnClickListener(nextClick != null ? new FunctionClickListener(nextClick) : null);


    }

    /**
     * Same text layout as setCurrentProgram with "Next:" but no progress bar; pgbProgress follows
     * only the current program.
     */
    public final void setNextProgram(@Nullable EpgEvent program)  {
        if (program != null) {
            TextView view = (TextView) this.findCachedView(ViewIds.txtNextProgram);
            Object[] args = new Object[]{program.getTitle()};
            String text = String.format("Next: %s", args);
            view.setText(text);
            view = (TextView) this.findCachedView(ViewIds.txtNPTime);
            args = new Object[]{DateUtils.format(program.getStartTime(), this.getTimeFormat()), DateUtils.format(program.getStopTime(), this.getTimeFormat())};
            text = String.format("%s - %s", args);
            view.setText(text);
        } else {
            ((TextView) this.findCachedView(ViewIds.txtNextProgram)).setText("");
            ((TextView) this.findCachedView(ViewIds.txtNPTime)).setText("");
        }

    }

    public final void setPlayClick(@Nullable Function1<? super View, Unit> playClick) {
            this.playClickListener = playClick;
            ((ImageView)this.findCachedView(ViewIds.btnPlay)).setOnClickListener(playClick != null ? new FunctionClickListener(playClick) : null);

    }

    public final void setPlaylistClick(@Nullable Function1<? super View, Unit> playlistClick) {
            this.playlistClickListener = playlistClick;
            ((ImageView)this.findCachedView(ViewIds.btnPlaylist)).setOnClickListener(playlistClick != null ? new FunctionClickListener(playlistClick) : null);


    }

    public final void setPrevClick(@Nullable Function1<? super View, Unit> prevClick) {
            this.prevClickListener = prevClick;
            ((ImageView)this.findCachedView(ViewIds.btnPrevious)).setOnClickListener(prevClick != null ? new FunctionClickListener(prevClick) : null);


    }

    /**
     * Writes the same bar as setCurrentProgram, so whichever call runs last wins.
     */
    public final void setProgress(int progress) {
        ProgressBar progressBar = (ProgressBar) this.findCachedView(ViewIds.pgbProgress);
        progressBar.setProgress(progress);
    }

    /**
     * Sets the subtitle text view only; the subtitle button's callback is set separately through
     * setSubtitleList.
     */
    public void setSubTitles(@NotNull String info) {
        TextView view = (TextView) this.findCachedView(ViewIds.txtSubtitles);
        view.setText(info);
    }

    public final void setSubtitleList(@Nullable Function1<? super View, Unit> subtitleList) {
            this.subtitleListClickListener = subtitleList;
            ((ImageView)this.findCachedView(ViewIds.btnSubtitleList)).setOnClickListener(subtitleList != null ? new FunctionClickListener(subtitleList) : null);

    }

    public final void setTitle(@NotNull String title) {
        TextView view = (TextView) this.findCachedView(ViewIds.txtTitle);
        view.setText(title);

    }

    @Override
    public void showInfo(@NotNull String info) {
        TextView infoView = (TextView) this.findCachedView(ViewIds.txtInfo);
        infoView.setText(info);
        // Same id as above, so the cache returns the same TextView.
        TextView shownView = (TextView) this.findCachedView(ViewIds.txtInfo);
        PlayerUtilsKt.makeVisible(shownView);
        // Only one timer handle is kept. Any earlier one is disposed before the field is
        // replaced.
        io.reactivex.disposables.Disposable disposable = this.timerDisposable;
        // Disposing cancels the earlier timer so its consumer never runs. Calls at 0 ms and 300 ms
        // leave a single LiveInfoHideConsumer run at about 800 ms.
        if (disposable != null) {
            disposable.dispose();

        }
        // Restart the 500 ms timer for the info text
        this.timerDisposable = Observable.timer(500L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new LiveInfoHideConsumer(this), ErrorLogConsumer.INSTANCE);
    }

    @Override
    public void hideLoader() {
        // Posted like hide, so a loader change happens after the current message finishes.
        this.post(new LiveLoaderHider(this));
    }

    public LiveMediaController(@NotNull Context ctx) {
        super(ctx);
        // Inflation attaches the layout's children to this view; findCachedView can find them only
        // after this line.
        View.inflate(this.getContext(), R.layout.live_controller, this);
    }

    @Override
    public void onStateChanged(@NotNull PlaybackState current, @NotNull PlaybackState target) {
        // Only current is examined; target is ignored. PLAYING hides the loader and posts the
        // pause-icon runnable, BUFFERING shows the loader, the four stopped-like states hide it
        // and post the play-icon runnable, and any other state changes nothing.
        if (current == PlaybackState.PLAYING) {
            this.hideLoader();
            ((ImageView) this.findCachedView(ViewIds.btnPlay)).post(new LivePauseIconSetter(this));
        } else if (current == PlaybackState.BUFFERING) {
            this.showLoader();
        } else if (current == PlaybackState.STOPPED || current == PlaybackState.RELEASED || current == PlaybackState.PAUSED || current == PlaybackState.COMPLETED) {
            this.hideLoader();
            ((ImageView) this.findCachedView(ViewIds.btnPlay)).post(new LivePlayIconSetter(this));
        }
    }

    @Override
    public void show(boolean loading) {
        // The loading argument is ignored; the same runnable is posted either way.
        this.post(new LiveControlsShower(this));
    }

    @Override
    public void showLoader() {
        this.post(new LiveLoaderShower(this));
    }

    public LiveMediaController(@NotNull Context ctx, @NotNull AttributeSet attrs) {
        super(ctx, attrs);
        // Same inflation as the context-only constructor, so each constructor yields the same
        // children.
        View.inflate(this.getContext(), R.layout.live_controller, this);
    }

    public LiveMediaController(@NotNull Context ctx, @NotNull AttributeSet attrs, int defStyle) {
        super(ctx, attrs, defStyle);
        View.inflate(this.getContext(), R.layout.live_controller, this);
    }

    // Looks up a child view once and caches it by id
    public View findCachedView(int id) {
        // An id with no match stores null, which the get below reads as missing, so that id is
        // looked up again on every call.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

}
