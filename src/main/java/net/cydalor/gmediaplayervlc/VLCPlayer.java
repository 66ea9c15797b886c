/*
 * Plays a data source through LibVLC inside a constraint layout, drawing video and subtitles onto
 * two stacked SurfaceViews. Public commands such as seekTo, stop, sendPause, sendStart and
 * setVolume become numbered messages on a handler bound to a dedicated audio-priority thread. Each
 * sender first removes pending messages of the same kind, so only the newest of each kind waits.
 * Private methods build, drive and tear down the MediaPlayer, and each reports its new state to
 * the controller and listener through updateState. Touches and key presses restart a ten-second
 * timer that hides the controls. The static run and read methods pass straight through to private
 * members.
 */
package net.cydalor.gmediaplayervlc;

import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import media.player.core.AspectRatio;
import media.player.core.DataSource;
import media.player.core.Player.OnBufferingUpdateListener;
import media.player.core.Player.OnErrorListener;
import media.player.core.Player.OnInfoListener;
import media.player.core.Player.OnStateChangedListener;
import media.player.core.Player.OnVideoSizeChangedListener;
import media.player.core.Player.PlaybackState;
import media.player.core.PlayerControls;
import media.player.core.VideoPlayer;
import media.player.core.VideoView;

import com.brabetor.ltq.model.SubtitleTrack;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.videolan.libvlc.IVLCVout;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;

public final class VLCPlayer extends ConstraintLayout implements VideoPlayer {

    /**
     * Built anew by each startPlayback, and released by releaseMediaPlayer only after the player
     * created from it.
     */
    private LibVLC libVlc;
    /**
     * Null before the first start and after stopInternal or releaseMediaPlayer. Each method copies
     * it to a local and null-checks it again before every step, because release on the calling
     * thread can clear it at any point.
     */
    private volatile MediaPlayer mediaPlayer;
    private int videoWidth;
    /**
     * Position in ms, stored by startPlayback and by seekInternal while not playing. seekInternal
     * resets it to 0 after a seek it applies at once.
     */
    private long pendingSeekTime;
    private boolean looping;
    /**
     * The last thread started by startPollingThread. It is interrupted before a replacement starts
     * and when the player is released.
     */
    private Thread pollThread;
    /**
     * The pending ten-second hide timer. It is disposed before a new one starts and on release, so
     * only the latest one can fire.
     */
    private Disposable visibilityTimer;
    private int videoHeight;
    private VideoView videoView;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;
    private OnBufferingUpdateListener onBufferingUpdateListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;
    private DataSource dataSource;
    private PlayerControls videoController;
    /**
     * The `what` codes 1 to 8 for mediaHandler messages, set by every constructor. removeMessages
     * with one code drops pending commands of that kind only.
     */
    private final int msgSeekTime;
    private final int msgStart;
    private final int msgStop;
    private final int msgStateChange;
    private final int msgPause;
    private final int msgSetVolume;
    private final int msgReserved;
    private final int msgSeekPosition;
    /**
     * Starts as IDLE. After construction it changes only inside updateState.
     */
    private volatile PlaybackState playerState;
    /**
     * The previousPlayerState passed to the most recent updateState.
     */
    private volatile PlaybackState previousState;
    @NotNull
    private final HandlerThread mediaThread;
    @NotNull
    private final Handler mediaHandler;
    private OnStateChangedListener onStateChangedListener;
    /**
     * Each Lazy builds its view on first access. The constructors read the video and subtitle
     * views at once, but build the warning view only when they add it.
     */
    private final Lazy videoLayoutLazy;
    private final Lazy warningLayoutLazy;
    private final Lazy subtitleLayoutLazy;
    @NotNull
    private AspectRatio aspectRatio;


    /**
     * The Lazy returns the same SurfaceView on every call, so the repeated getId calls in
     * setAspectRatios all refer to one view.
     */
    private final SurfaceView getVideoLayout() {
        Lazy lazy = this.videoLayoutLazy;
        return (SurfaceView)lazy.getValue();
    }

    private final TextView getWarningLayout() {
        Lazy lazy = this.warningLayoutLazy;
        return (TextView)lazy.getValue();
    }

    private final SurfaceView getSubtitleLayout() {
        Lazy lazy = this.subtitleLayoutLazy;
        return (SurfaceView)lazy.getValue();
    }

    /**
     * Each case clears the video view's constraints first, so a ratio left over from an earlier
     * choice is not kept. AspectRatio values with no case here leave the layout and the controller
     * label unchanged.
     */
    private final void setAspectRatios(AspectRatio aspectRatio) {
        // The set starts empty and gains constraints only for the video view.
        ConstraintSet constraintSet = new ConstraintSet();
        switch(aspectRatio) {
            case AR_4_3_FIT_PARENT:
                constraintSet.clear(this.getVideoLayout().getId());
                constraintSet.connect(this.getVideoLayout().getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
                constraintSet.connect(this.getVideoLayout().getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
                constraintSet.connect(this.getVideoLayout().getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                constraintSet.connect(this.getVideoLayout().getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
                constraintSet.setDimensionRatio(this.getVideoLayout().getId(), "4:3");
                constraintSet.applyTo(this);
                PlayerControls controller = this.getVideoController();
                if(controller != null) {
                    controller.showInfo("4:3");
                }
                break;
            case AR_16_9_FIT_PARENT:
                constraintSet.clear(this.getVideoLayout().getId());
                constraintSet.connect(this.getVideoLayout().getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
                constraintSet.connect(this.getVideoLayout().getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
                // Only the sides are tied, so the width spans the parent and the height follows
                // the ratio. For example, a 1280-pixel-wide parent gives a 720-pixel-tall view.
                constraintSet.setDimensionRatio(this.getVideoLayout().getId(), "16:9");
                constraintSet.applyTo(this);
                controller = this.getVideoController();
                if(controller != null) {
                    controller.showInfo("16:9");
                }
                break;
            case AR_MATCH_PARENT:
                // No ratio is set here, so the four edge constraints stretch the view over the
                // whole parent.
                constraintSet.clear(this.getVideoLayout().getId());
                constraintSet.connect(this.getVideoLayout().getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
                constraintSet.connect(this.getVideoLayout().getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
                constraintSet.connect(this.getVideoLayout().getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                constraintSet.connect(this.getVideoLayout().getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
                constraintSet.applyTo(this);
                controller = this.getVideoController();
                if(controller != null) {
                    controller.showInfo("FIT PARENT");
                }
        }

    }

    @NotNull
    public AspectRatio getAspectRatio() {
        return this.aspectRatio;
    }

    /**
     * Stores the value, then changes the layout on the calling thread. As with any Android view
     * change, call it from the main thread.
     */
    public void setAspectRatio(@NotNull AspectRatio value) {
        this.aspectRatio = value;
        this.setAspectRatios(value);
    }

    /**
     * Returns 0 once released or when no player exists; otherwise returns VLC's current time in
     * ms.
     */
    public long getCurrentPosition() {
        if(this.playerState == PlaybackState.RELEASED) {
            return 0L;
        } else {
            MediaPlayer player = this.mediaPlayer;
            return player != null?(long)((int)player.getTime()):0L;
        }
    }

    @Nullable
    public DataSource getDataSource() {
        return this.dataSource;
    }

    @Override
    public void setDataSource(@Nullable DataSource value) {
        this.dataSource = value;
    }

    /**
     * Returns 0 once released or when no player exists; otherwise returns the length VLC reports
     * in ms.
     */
    public long getLength() {
        if(this.playerState == PlaybackState.RELEASED) {
            return 0L;
        } else {
            MediaPlayer player = this.mediaPlayer;
            return player != null?player.getLength():0L;
        }
    }

    public long getLoadedLength() {
        return this.playerState == PlaybackState.RELEASED?0L:0L;
    }

    /**
     * The thread that every queued command runs on. onDetachedFromWindow quits it.
     */
    @NotNull
    public final HandlerThread getMediaThread() {
        return this.mediaThread;
    }

    @NotNull
    public final Handler getMediaHandler() {
        return this.mediaHandler;
    }

    public void setLooping(boolean value) {
        this.looping = value;
    }

    @Nullable
    public OnBufferingUpdateListener getOnBufferingUpdateListener() {
        return this.onBufferingUpdateListener;
    }

    public void setOnBufferingUpdateListener(@Nullable OnBufferingUpdateListener listener) {
        this.onBufferingUpdateListener = listener;
    }

    @Nullable
    public OnErrorListener getOnErrorListener() {
        return this.onErrorListener;
    }

    @Override
    public void setOnErrorListener(@Nullable OnErrorListener listener) {
        this.onErrorListener = listener;
    }

    @Nullable
    public OnInfoListener getOnInfoListener() {
        return this.onInfoListener;
    }

    public void setOnInfoListener(@Nullable OnInfoListener listener) {
        this.onInfoListener = listener;
    }

    @Nullable
    public OnStateChangedListener getOnStateChangedListener() {
        return this.onStateChangedListener;
    }

    public void setOnStateChangedListener(@Nullable OnStateChangedListener listener) {
        this.onStateChangedListener = listener;
    }

    @Nullable
    public OnVideoSizeChangedListener getOnVideoSizeChangedListener() {
        return this.onVideoSizeChangedListener;
    }

    public void setOnVideoSizeChangedListener(@Nullable OnVideoSizeChangedListener listener) {
        this.onVideoSizeChangedListener = listener;
    }

    @NotNull
    public PlaybackState getPlayerState() {
        return this.playerState;
    }

    /**
     * Returns -1 when there is no player; disableSubtitles passes the same -1 to turn subtitles
     * off.
     */
    @Override
    public int getSelectedTrack() {
        MediaPlayer player = this.mediaPlayer;
        return player != null?player.getSpuTrack():-1;
    }

    /**
     * Returns null when there is no player or VLC returns no track array. Each SubtitleTrack's
     * index holds VLC's track id, not the track's position in the array, so that index is what
     * setSubtitleTrack expects.
     */
    @Override
    @Nullable
    public List<SubtitleTrack> getSubtitlesTrackList() {
        MediaPlayer player = this.mediaPlayer;
        MediaPlayer.TrackDescription[] subtitles = player != null?player.getSpuTracks():null;
        List<SubtitleTrack> list = null;
        if(subtitles != null) {
            List<SubtitleTrack> tracks = new ArrayList<>(subtitles.length);
            int count = subtitles.length;

            for(int index = 0; index < count; ++index) {
                MediaPlayer.TrackDescription description = subtitles[index];
                String name = description.name;
                SubtitleTrack track = new SubtitleTrack();
                track.setIndex(description.id);
                track.setLabel(name);
                tracks.add(track);
            }

            list = tracks;
        }

        return list;
    }

    /**
     * Runs directly on the calling thread, not through the handler. It does nothing when there is
     * no player.
     */
    @Override
    public void setSubtitleTrack(int id) {
        MediaPlayer player = this.mediaPlayer;
        if(player != null) {
            player.setSpuTrack(id);
        }

    }

    @Override
    public void disableSubtitles() {
        MediaPlayer player = this.mediaPlayer;
        if(player != null) {
            player.setSpuTrack(-1);
        }

    }

    @Nullable
    public PlayerControls getVideoController() {
        return this.videoController;
    }

    public void setVideoController(@Nullable PlayerControls value) {
        this.videoController = value;
    }

    public int getVideoHeight() {
        return this.videoHeight;
    }

    public int getVideoWidth() {
        return this.videoWidth;
    }

    @Nullable
    public VideoView getVideoView() {
        return this.videoView;
    }

    public void setVideoView(@Nullable VideoView value) {
        this.videoView = value;
    }

    /**
     * The target is computed now from the current position and queued as an absolute position.
     * Example: at 30000 ms, seekRelative(10000) queues 40000. A second call before the first runs
     * replaces it but reads the same 30000, giving 40000 again, not 50000. Negative values seek
     * back.
     */
    public void seekRelative(long position) {
        mediaHandler.removeMessages(msgSeekPosition);
        long currentTime = getCurrentPosition();
        long seekTime = currentTime + position;
        mediaHandler.obtainMessage(msgSeekPosition, seekTime).sendToTarget();
    }

    /**
     * Uses msgSeekTime, a different code from seekRelative's msgSeekPosition, so a pending seekTo
     * and a pending relative seek do not cancel each other.
     */
    @Override
    public void seekTo(long position) {
        mediaHandler.removeMessages(msgSeekTime);
        mediaHandler.obtainMessage(msgSeekTime, position).sendToTarget();
    }

    /**
     * Starts the data source from seekTime, the same way seekTo does.
     */
    @Override
    public void play(long seekTime) {
        this.seekTo(seekTime);
    }

    /**
     * Queued like the other commands, so it runs after a start that is still pending. The player
     * is released and state is reported as the previous state.
     */
    @Override
    public void stop(@NotNull PlaybackState state) {
        mediaHandler.removeMessages(msgStop);
        mediaHandler.obtainMessage(msgStop, state).sendToTarget();
    }

    /**
     * Releases at once, on the calling thread.
     */
    public void release() {
        // Mask 1 selects the default, so this reports RELEASED with IDLE as the previous state.
        releaseWithStateOrDefault(this, null, 1, null);
    }

    public void sendPause() {
        mediaHandler.removeMessages(msgPause);
        mediaHandler.obtainMessage(msgPause).sendToTarget();
    }

    public void sendStart() {
        mediaHandler.removeMessages(msgStart);
        mediaHandler.obtainMessage(msgStart).sendToTarget();
    }

    public void sendSeekPosition(long position) {
        mediaHandler.removeMessages(msgSeekPosition);
        mediaHandler.obtainMessage(msgSeekPosition, position).sendToTarget();
    }

    /**
     * Sends the stop code with no PlaybackState object, unlike stop(state).
     */
    public void sendStop() {
        mediaHandler.removeMessages(msgStop);
        mediaHandler.obtainMessage(msgStop).sendToTarget();
    }

    /**
     * The float is boxed as the message object. setVolumeInternal later truncates it, so 75.9
     * becomes 75.
     */
    @Override
    public void setVolume(float volume) {
        mediaHandler.removeMessages(msgSetVolume);
        mediaHandler.obtainMessage(msgSetVolume, volume).sendToTarget();
    }

    /**
     * Reads the tracked state, not VLC. It turns true only after updateState(PLAYING) and stays
     * false while SEEKING.
     */
    public boolean isPlaying() {
        return this.playerState == PlaybackState.PLAYING;
    }

    /**
     * Only queues the state. updateState runs later, so getPlayerState still returns the old value
     * right after this call.
     */
    @Override
    public void onStateChange(@NotNull PlaybackState targetState) {
        this.mediaHandler.removeMessages(this.msgStateChange);
        this.mediaHandler.obtainMessage(this.msgStateChange, targetState).sendToTarget();
    }

    /**
     * Pauses only from PLAYING. From PAUSED, SEEKING or any other state the call is dropped. The
     * recorded previous state is PLAYING.
     */
    private final void pauseInternal() {
        if(this.isPlaying()) {
            if(this.playerState == PlaybackState.RELEASED) {
                return;
            }

            MediaPlayer player = this.mediaPlayer;
            if(player != null) {
                player.pause();
            }

            this.updateState(PlaybackState.PAUSED, this.playerState);
        }

    }

    /**
     * Resumes only from PAUSED. In IDLE, STOPPED or RELEASED it does nothing, because a fresh
     * start needs startPlayback to build a new player.
     */
    private final void playInternal() {
        MediaPlayer player = this.mediaPlayer;
        if(player != null) {
            if(this.playerState == PlaybackState.PAUSED) {
                player.play();
                this.updateState(PlaybackState.PLAYING, this.playerState);
            }

        }
    }

    /**
     * The steps run in this order: stop, detach the views, then release. This frees the outputs
     * while the player is still valid. The field is then cleared, so no later call reaches the
     * released player.
     */
    private final void stopInternal() {
        // Once RELEASED, a stop does nothing and reports no state.
        if(this.playerState != PlaybackState.RELEASED) {
            MediaPlayer player = this.mediaPlayer;
            if(player != null) {
                player.stop();
            }

            player = this.mediaPlayer;
            if(player != null) {
                IVLCVout vlcVout = player.getVLCVout();
                if(vlcVout != null) {
                    vlcVout.detachViews();
                }
            }

            player = this.mediaPlayer;
            if(player != null) {
                player.release();
            }

            this.mediaPlayer = null;
            // STOPPED is reported with the state before the stop as its previous state.
            this.updateState(PlaybackState.STOPPED, this.playerState);
        }

    }

    /**
     * The player is released before the LibVLC it was created from. The isReleased guard covers a
     * player that is already released.
     */
    private final void releaseMediaPlayer() {
        MediaPlayer player = this.mediaPlayer;
        if(player != null && !player.isReleased()) {
            player = this.mediaPlayer;
            if(player != null) {
                player.stop();
            }

            player = this.mediaPlayer;
            if(player != null) {
                player.release();
            }
        }

        // The field is cleared whether or not the player had already been released.
        this.mediaPlayer = null;
        VideoView view = this.getVideoView();
        if(view != null) {
            view.release();
        }

        // The LibVLC is released last, after the player and the video view that depend on it.
        LibVLC vlc = this.libVlc;
        if(vlc != null) {
            vlc.release();
        }

    }

    /**
     * The controller and listener are called before the fields change, so during their callbacks
     * getPlayerState still returns the old state. Both run on whichever thread called updateState.
     */
    private final void updateState(PlaybackState state, PlaybackState previousPlayerState) {
        PlayerControls controller = this.getVideoController();
        if(controller != null) {
            controller.onStateChanged(state, previousPlayerState);
        }

        OnStateChangedListener listener = this.getOnStateChangedListener();
        if(listener != null) {
            listener.onStateChanged(state);
        }

        this.playerState = state;
        this.previousState = previousPlayerState;
    }

    private final void startPollingThread() {
        try {
            Thread thread = this.pollThread;
            if(thread != null) {
                thread.interrupt();
            }

            // Kotlin's thread(start, isDaemon, contextClassLoader, name, priority, block): started
            // at once, not a daemon, with the default name and priority (-1 leaves it unset). Any
            // failure is printed, not thrown.
            this.pollThread = ThreadsKt.thread(true, false, null, null, -1, new RestartAfterDelayAction(this));
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Detaching first lets this run again, after a configuration change for instance, without
     * attaching views twice. The video and subtitle surfaces are set before attachViews. The
     * window size uses this view's current pixel size, which is 0x0 before the first layout.
     */
    private final void attachVideoOutput() {
        MediaPlayer player = this.mediaPlayer;
        IVLCVout vlcVout;
        if(player != null) {
            vlcVout = player.getVLCVout();
            if(vlcVout != null) {
                vlcVout.detachViews();
            }
        }

        player = this.mediaPlayer;
        if(player != null) {
            vlcVout = player.getVLCVout();
            if(vlcVout != null) {
                SurfaceHolder holder = this.getVideoLayout().getHolder();
                vlcVout.setVideoSurface(holder.getSurface(), this.getVideoLayout().getHolder());
            }
        }

        player = this.mediaPlayer;
        if(player != null) {
            vlcVout = player.getVLCVout();
            if(vlcVout != null) {
                vlcVout.setSubtitlesView(this.getSubtitleLayout());
            }
        }

        player = this.mediaPlayer;
        if(player != null) {
            vlcVout = player.getVLCVout();
            if(vlcVout != null) {
                vlcVout.setWindowSize(this.getWidth(), this.getHeight());
            }
        }

        player = this.mediaPlayer;
        if(player != null) {
            vlcVout = player.getVLCVout();
            if(vlcVout != null) {
                vlcVout.attachViews(NoOpVideoLayoutListener.instance);
            }
        }

    }

    private final void attachEventListener() {
        MediaPlayer player = this.mediaPlayer;
        if(player != null) {
            // A new listener is set on every call, replacing any earlier listener on that player.
            player.setEventListener(new MediaEventListener(this));
        }

    }

    private final void startPlayback(final long seekTime) {
        try {
            // The previous player and LibVLC are freed first. A failure there is printed and the
            // start goes on anyway.
            this.releaseMediaPlayer();
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.libVlc = new LibVLC(this.getContext());
        this.mediaPlayer = new MediaPlayer(this.libVlc);
        PlaybackState releasedState = PlaybackState.RELEASED;
        // RELEASED is reported, with RELEASED as the previous state, before any media is loaded.
        this.updateState(releasedState, releasedState);
        this.pendingSeekTime = seekTime;
        MediaPlayer player = this.mediaPlayer;
        if(player != null) {
            player.setTime(this.pendingSeekTime);
        }

        this.attachEventListener();
        Media media = null;
        String url = this.getDataSource() != null?this.getDataSource().getURL():null;
        // The prefix test is case-sensitive (ignoreCase is false), and "https" also matches.
        // Matching URLs go through Uri.parse; any other string is passed to Media as a path.
        if(url != null && StringsKt.startsWith(url, "http", false)) {
            media = new Media(this.libVlc, Uri.parse(this.getDataSource() != null?this.getDataSource().getURL():null));
        } else {
            media = new Media(this.libVlc, this.getDataSource() != null?this.getDataSource().getURL():null);
        }

        // Hardware decoding is on only when the data source asks for it. The second argument
        // leaves it unforced.
        media.setHWDecoderEnabled(this.getDataSource() != null && this.getDataSource().isHardwareDecoding(), false);
        // These options are added only for a looping data source.
        if(this.getDataSource() != null && this.getDataSource().isLooping()) {
            media.addOption(":loop");
            media.addOption(":http-reconnect");
            media.addOption(":avcodec-skiploopfilter");
            media.addOption(":avcodec-skip-frame");
            media.addOption(":avcodec-skip-idct");
        }

        // Network caching is given in ms and defaults to 4000 when there is no data source.
        media.addOption(":network-caching=" + (this.getDataSource() != null?this.getDataSource().getNetworkCaching():4000L));
        // VLC receives whole seconds. For example, seekTime 90500 becomes ":start-time=90",
        // dropping the 500 ms.
        media.addOption(":start-time=" + seekTime / 1000L);

        player = this.mediaPlayer;
        if(player != null) {
            // Output surfaces are attached before the media is set and playback begins.
            this.attachVideoOutput();
            player.setMedia(media);
            // The float volume is truncated to an int and defaults to 100 when there is no data
            // source.
            int volume = (int)(this.getDataSource() != null?this.getDataSource().getVolume():100.0F);
            player.setVolume(volume);
            player.play();
        }

        // The player keeps its own reference to the media set on it, so the local reference is
        // dropped here.
        media.release();
    }

    /**
     * Shows or hides the controller, then restarts the single hide timer on the main thread. For
     * example, touches at 0 s and 6 s dispose the first timer, so the controls hide at 16 s.
     */
    private final void setVisibilityTimer(boolean isVisible) {
        PlayerControls controller = this.getVideoController();
        if(controller != null) {
            controller.show(isVisible);
        }

        Disposable timer = this.visibilityTimer;
        if(timer != null) {
            timer.dispose();
        }

        this.visibilityTimer = Single.timer(10L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new HideControlsConsumer(this), ErrorPrintingConsumer.instance);
    }

    /**
     * Order: the timer is disposed, then the player and LibVLC are released, then the poll thread
     * is interrupted, and only then is RELEASED reported with state as its previous state. Any
     * throwable is printed, not rethrown.
     */
    private final void releaseWithState(PlaybackState state) {
        try {
            Disposable timer = this.visibilityTimer;
            if(timer != null) {
                timer.dispose();
            }

            this.releaseMediaPlayer();
            Thread thread = this.pollThread;
            if(thread != null) {
                thread.interrupt();
            }

            this.updateState(PlaybackState.RELEASED, state);
            Log.d("GMediaIjk", "Player Released");
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * All three constructors perform the same setup.
     */
    public VLCPlayer(@NotNull Context ctx) {
        super(ctx);
        this.msgSeekTime = 1;
        this.msgStart = 2;
        this.msgStop = 3;
        this.msgStateChange = 4;
        this.msgPause = 5;
        this.msgSetVolume = 6;
        this.msgReserved = 7;
        this.msgSeekPosition = 8;
        this.playerState = PlaybackState.IDLE;
        this.previousState = this.playerState;
        // Every message handled by MediaMessageCallback runs on this thread, one at a time.
        HandlerThread thread = new HandlerThread("VLCPlayer:Handler", Process.THREAD_PRIORITY_AUDIO);
        thread.start();
        this.mediaThread = thread;
        // The handler is bound to the new thread's looper, so messages sent from any thread run on
        // that thread.
        this.mediaHandler = new Handler(this.mediaThread.getLooper(), new MediaMessageCallback(this));
        this.videoLayoutLazy = LazyKt.lazy(new SurfaceViewWithCallback(this));
        this.warningLayoutLazy = LazyKt.lazy(new TextViewFactory(this));
        this.subtitleLayoutLazy = LazyKt.lazy(new SurfaceViewCreator(this));
        // The subtitle surface is added after the video, so it comes later in child order.
        this.addView(this.getVideoLayout(), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.addView(this.getSubtitleLayout(), new ConstraintLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The screen stays on while this view is shown.
        this.setKeepScreenOn(true);
        Function1 warningCheck = VideoPlayer.Companion.getWarningCheck();
        // The warning text view is added only when a check is set and returns false; with no
        // check, no warning appears.
        if(warningCheck != null && !((Boolean)warningCheck.invoke(Unit.INSTANCE)).booleanValue()) {
            this.addView(this.getWarningLayout(), new ConstraintLayout.LayoutParams(-1, -1));
        }

        this.aspectRatio = AspectRatio.AR_MATCH_PARENT;
    }

    /**
     * Same setup as the single-argument constructor.
     */
    public VLCPlayer(@NotNull Context ctx, @NotNull AttributeSet attrs) {
        super(ctx, attrs);
        this.msgSeekTime = 1;
        this.msgStart = 2;
        this.msgStop = 3;
        this.msgStateChange = 4;
        this.msgPause = 5;
        this.msgSetVolume = 6;
        this.msgReserved = 7;
        this.msgSeekPosition = 8;
        this.playerState = PlaybackState.IDLE;
        this.previousState = this.playerState;
        HandlerThread thread = new HandlerThread("VLCPlayer:Handler", Process.THREAD_PRIORITY_AUDIO);
        thread.start();
        this.mediaThread = thread;
        this.mediaHandler = new Handler(this.mediaThread.getLooper(), new MediaMessageCallback(this));
        this.videoLayoutLazy = LazyKt.lazy(new SurfaceViewWithCallback(this));
        this.warningLayoutLazy = LazyKt.lazy(new TextViewFactory(this));
        this.subtitleLayoutLazy = LazyKt.lazy(new SurfaceViewCreator(this));
        this.addView(this.getVideoLayout(), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.addView(this.getSubtitleLayout(), new ConstraintLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.setKeepScreenOn(true);
        Function1 warningCheck = VideoPlayer.Companion.getWarningCheck();
        if(warningCheck != null && !((Boolean)warningCheck.invoke(Unit.INSTANCE)).booleanValue()) {
            this.addView(this.getWarningLayout(), new ConstraintLayout.LayoutParams(-1, -1));
        }

        this.aspectRatio = AspectRatio.AR_MATCH_PARENT;
    }

    /**
     * Same setup as the single-argument constructor.
     */
    public VLCPlayer(@NotNull Context ctx, @NotNull AttributeSet attrs, int defStyleAttr) {
        super(ctx, attrs, defStyleAttr);
        this.msgSeekTime = 1;
        this.msgStart = 2;
        this.msgStop = 3;
        this.msgStateChange = 4;
        this.msgPause = 5;
        this.msgSetVolume = 6;
        this.msgReserved = 7;
        this.msgSeekPosition = 8;
        this.playerState = PlaybackState.IDLE;
        this.previousState = this.playerState;
        HandlerThread thread = new HandlerThread("VLCPlayer:Handler", Process.THREAD_PRIORITY_AUDIO);
        thread.start();
        this.mediaThread = thread;
        this.mediaHandler = new Handler(this.mediaThread.getLooper(), new MediaMessageCallback(this));
        this.videoLayoutLazy = LazyKt.lazy(new SurfaceViewWithCallback(this));
        this.warningLayoutLazy = LazyKt.lazy(new TextViewFactory(this));
        this.subtitleLayoutLazy = LazyKt.lazy(new SurfaceViewCreator(this));
        this.addView(this.getVideoLayout(), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.addView(this.getSubtitleLayout(), new ConstraintLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.setKeepScreenOn(true);
        Function1 warningCheck = VideoPlayer.Companion.getWarningCheck();
        if(warningCheck != null && !((Boolean)warningCheck.invoke(Unit.INSTANCE)).booleanValue()) {
            this.addView(this.getWarningLayout(), new ConstraintLayout.LayoutParams(-1, -1));
        }

        this.aspectRatio = AspectRatio.AR_MATCH_PARENT;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // In edit mode (layout preview) the controls timer does not start.
        if(!this.isInEditMode()) {
            this.setVisibilityTimer(true);
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The commands already queued, such as the stop of a closing screen, still run first.
        this.mediaThread.quitSafely();
    }

    @Override
    protected void onConfigurationChanged(@NotNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The action is posted to this view's UI-thread queue and runs 250 ms later, not at once.
        this.postDelayed(new ConfigurationChangeAction(this), 250L);
    }

    @Override
    public boolean onKeyUp(int keyCode, @Nullable KeyEvent event) {
        // Back is consumed only to hide a visible controller. Every other key hides the controls
        // and returns false, so the key keeps propagating.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            PlayerControls controller = this.getVideoController();
            if(controller != null && controller.isShowing()) {
                controller = this.getVideoController();
                if(controller != null) {
                    controller.hide();
                }

                return true;
            }
        }

        this.setVisibilityTimer(false);
        return false;
    }

    @Override
    public boolean onTouchEvent(@Nullable MotionEvent event) {
        // Any touch shows the controls and restarts the hide timer. The return value still comes
        // from the superclass, so touch handling is unchanged.
        this.setVisibilityTimer(true);
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Ignored once RELEASED or with no player. The float is truncated to an int.
     */
    private final void setVolumeInternal(float volume) {
        if(this.playerState == PlaybackState.RELEASED) {
            return;
        }

        MediaPlayer player = this.mediaPlayer;
        if(player != null) {
            player.setVolume((int)volume);
        }

    }

    private final void seekInternal(long position) {
        if(this.playerState == PlaybackState.RELEASED) {
            return;
        }

        // A seek applies at once only while PLAYING, reporting SEEKING before VLC's time is set.
        // Otherwise the position is only stored: paused, seekTo(5000) leaves playback where it is
        // and sets pendingSeekTime to 5000.
        if(this.isPlaying()) {
            this.updateState(PlaybackState.SEEKING, this.playerState);
            MediaPlayer player = this.mediaPlayer;
            if(player != null) {
                player.setTime(position);
            }

            this.pendingSeekTime = 0L;
        } else {
            this.pendingSeekTime = position;
        }

    }

    /**
     * This and the following static methods give code outside the class direct access to private
     * methods and fields.
     */
    public static final void runPlayInternal(VLCPlayer player) {
        player.playInternal();
    }

    public static final void runUpdateState(VLCPlayer player, PlaybackState state, PlaybackState previousPlayerState) {
        player.updateState(state, previousPlayerState);
    }

    public static final void runPauseInternal(VLCPlayer player) {
        player.pauseInternal();
    }

    public static final void runSeekInternal(VLCPlayer player, long position) {
        player.seekInternal(position);
    }

    public static final void runSetVolume(VLCPlayer player, float volume) {
        player.setVolumeInternal(volume);
    }

    public static final void runStopInternal(VLCPlayer player) {
        player.stopInternal();
    }

    public static final void runStartPlayback(VLCPlayer player, long seekTime) {
        player.startPlayback(seekTime);
    }

    public static final void runStartPollingThread(VLCPlayer player) {
        player.startPollingThread();
    }

    public static final void runAttachVideoOutput(VLCPlayer player) {
        player.attachVideoOutput();
    }

    public static final void runSetAspectRatios(VLCPlayer player, AspectRatio aspectRatio) {
        player.setAspectRatios(aspectRatio);
    }

    /**
     * These return the message codes, so other code can tell which command a message carries.
     */
    public static final int readMsgStart(VLCPlayer player) {
        return player.msgStart;
    }

    public static final int readMsgSeekTime(VLCPlayer player) {
        return player.msgSeekTime;
    }

    public static final int readMsgStateChange(VLCPlayer player) {
        return player.msgStateChange;
    }

    public static final int readMsgPause(VLCPlayer player) {
        return player.msgPause;
    }

    public static final int readMsgSeekPosition(VLCPlayer player) {
        return player.msgSeekPosition;
    }

    public static final int readMsgSetVolume(VLCPlayer player) {
        return player.msgSetVolume;
    }

    public static final int readMsgStop(VLCPlayer player) {
        return player.msgStop;
    }

    /**
     * May return null before a start or after a stop or release.
     */
    public static final MediaPlayer readMediaPlayer(VLCPlayer player) {
        return player.mediaPlayer;
    }

    // Default-argument bridge: bit 0 of mask selects the default (IDLE).
    static void releaseWithStateOrDefault(VLCPlayer player, PlaybackState state, int mask, Object unused) {
        // With mask 0 the given state is used as passed. With mask 1 IDLE is used, whatever state
        // was passed.
        player.releaseWithState((mask & 1) != 0 ? PlaybackState.IDLE : state);
    }

}
