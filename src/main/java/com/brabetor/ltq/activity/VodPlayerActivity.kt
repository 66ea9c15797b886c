/*
 * Plays one entry from a list of title-and-URL pairs, passed in the launching intent, on a
 * VLC-based video view with an on-screen controller. The controller's seek, fast-forward, rewind
 * and play/pause streams are Rx subjects, throttled before they reach subscribers that hold this
 * activity. onCreate reads the intent extras, wires those streams, then calls offerResume, which
 * either shows a resume dialog or calls playStream directly. Each subscription is kept in a
 * Disposable field and disposed in onDestroy after the player is released. Hardware media keys
 * feed the same streams, so they share the throttling.
 */
package com.brabetor.ltq.activity

import android.os.Bundle
import android.view.KeyEvent
import app.api.StreamRepository
import media.player.core.DataSource
import media.player.core.Player
import com.playbackiptvq.playbackiptvq.R
import com.brabetor.core.data.ServerInfo
import com.brabetor.core.data.Account
import com.brabetor.ltq.ViewIds
import com.brabetor.ltq.dialogs.ConfirmDialog
import com.brabetor.ltq.ui.AppPreferences
import com.brabetor.ltq.view.VodMediaController
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import net.cydalor.gmediaplayervlc.VLCPlayer
import java.util.concurrent.TimeUnit

open class VodPlayerActivity : BaseActivity() {
    /**
     * Both getters index paths with currentIndex, so they throw if the list is empty or the index
     * from the intent is out of range.
     */
    val currentTitle get() = paths[currentIndex].first
    val currentUrl get() = paths[currentIndex].second
    /**
     * Closes the activity directly without calling super; onDestroy then releases the player and
     * the timers.
     */
    open override fun onBackPressed() {
        finish()
    }

    /**
     * Holds the 30-second save interval; playStream replaces it on each call.
     */
    private var progressSaveDisposable: Disposable? = null
    var aspectRatioIndex = 0
    /**
     * Pairs of title and URL: first is shown as the controller title, second becomes the stream
     * source.
     */
    var paths = arrayListOf<Pair<String, String>>()
    var currentIndex = 0

    private val user: Account by lazy(AccountProvider.INSTANCE)

    private val server: ServerInfo by lazy(PlaybackConfigProvider.INSTANCE)

    /**
     * Built on first read, which happens in playStream when choosing the decoder.
     */
    private val prefs: AppPreferences by lazy(VodPrefsProvider(this))


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_vod_player)

        mediaType = intent.getIntExtra("type", 0)
        // Precondition: the intent must carry a "paths" extra of this type, or the cast throws.
        paths = intent.getSerializableExtra("paths") as ArrayList<Pair<String, String>>
        // Falls back to the first entry when the extra is absent.
        currentIndex = intent.getIntExtra("currentIndex", 0)

        val videoView = findViewById<VLCPlayer>(ViewIds.videoView)

        videoView?.setVideoController(findViewById<VodMediaController>(ViewIds.vodController))

        // throttleFirst passes the first seek event and drops the rest for 300 ms, so dragging
        // yields at most about three seeks a second.
        seekDisposable = findViewById<VodMediaController>(ViewIds.vodController)!!.seekListener
            .throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe(
                VodSeekConsumer(this@VodPlayerActivity),
                PrintStackTraceConsumer.INSTANCE
            )
        // doOnNext runs VodForwardConsumer on every press before throttling, while VodSkipConsumer
        // gets only the first press in each 500 ms window, on the main thread.
        fforwardDisposable = findViewById<VodMediaController>(ViewIds.vodController)!!.fforwardListener
            .doOnNext(VodForwardConsumer(this@VodPlayerActivity))
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                VodSkipConsumer(this@VodPlayerActivity),
                PrintStackTraceConsumer.INSTANCE
            )
        // Same shape as fast-forward, with VodRewindConsumer on every press and VodSkipConsumer
        // after throttling.
        frewindDisposable = findViewById<VodMediaController>(ViewIds.vodController)!!.frewindListener
            .doOnNext(VodRewindConsumer(this@VodPlayerActivity))
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                VodSkipConsumer(this@VodPlayerActivity),
                PrintStackTraceConsumer.INSTANCE
            )
        // There is no observeOn here, so the subscriber runs on whichever thread calls onNext,
        // such as the main thread from onKeyUp.
        playPauseDisposable = findViewById<VodMediaController>(ViewIds.vodController)!!.playPauseListener
            .throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe(
                VodPlayPauseConsumer(this@VodPlayerActivity),
                PrintStackTraceConsumer.INSTANCE
            )

        findViewById<VodMediaController>(ViewIds.vodController)!!.setAspectClick(AspectRatioClickHandler(this))
        findViewById<VodMediaController>(ViewIds.vodController)!!.setSubtitleList(VodOptionsClickHandler(this))

        // Playback starts only through offerResume, so when a position is stored nothing plays
        // until the dialog is answered.
        offerResume()
    }

    override fun onDestroy() {
        val videoView = findViewById<VLCPlayer>(ViewIds.videoView)

        videoView?.release()

        // A handle stays null if its stream was never started, hence the safe calls.
        positionTimer?.dispose()
        nextStreamDisposable?.dispose()
        seekDisposable?.dispose()
        fforwardDisposable?.dispose()
        frewindDisposable?.dispose()
        playPauseDisposable?.dispose()
        progressSaveDisposable?.dispose()
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Fast-forward and rewind act on key down; repeated key-down events are thinned by the 500
        // ms throttle.
        return when (keyCode) {
            KeyEvent.KEYCODE_MEDIA_FAST_FORWARD -> {
                findViewById<VodMediaController>(ViewIds.vodController)!!.fforwardListener.onNext(Unit)
                true
            }
            KeyEvent.KEYCODE_MEDIA_REWIND -> {
                findViewById<VodMediaController>(ViewIds.vodController)!!.frewindListener.onNext(Unit)
                true
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        // Play/pause acts on key up, giving one toggle per press; other keys go to the video view
        // first, then to the base class.
        if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
            findViewById<VodMediaController>(ViewIds.vodController)!!.playPauseListener.onNext(Unit)
            return true
        }

        val videoView = findViewById<VLCPlayer>(ViewIds.videoView)
        if (videoView?.onKeyUp(keyCode, event) == true) return true
        return super.onKeyUp(keyCode, event)
    }

    override fun onPause() {
        val videoView = findViewById<VLCPlayer>(ViewIds.videoView)
        // Pauses whenever the activity leaves the foreground; onResume sends start again.
        videoView?.sendPause()

        super.onPause()

    }

    override fun onResume() {
        val videoView = findViewById<VLCPlayer>(ViewIds.videoView)
        videoView?.sendStart()
        super.onResume()
    }

    private var mediaType = 0
    private var positionTimer: Disposable? = null

    private var seekDisposable: Disposable? = null
    private var fforwardDisposable: Disposable? = null
    private var frewindDisposable: Disposable? = null
    private var playPauseDisposable: Disposable? = null

    private var nextStreamDisposable: Disposable? = null
    var pendingSkip = 0L

    fun togglePlayPause() {
        val videoView = findViewById<VLCPlayer>(ViewIds.videoView)

        // Any state other than PLAYING starts playback.
        if (videoView?.getPlayerState() == Player.PlaybackState.PLAYING) {
            videoView?.sendPause()
        } else videoView?.sendStart()
    }

    fun scheduleNextStream() {
        // Disposing first restarts the 200 ms delay, so of calls made within 200 ms only the last
        // reaches VodNextStreamConsumer, on the main thread.
        nextStreamDisposable?.dispose()
        nextStreamDisposable = Observable.timer(
            200,
            TimeUnit.MILLISECONDS
        ).observeOn(AndroidSchedulers.mainThread()).subscribe(VodNextStreamConsumer(this@VodPlayerActivity))
    }

    // Asks whether to resume when a stored position exists for the current stream
    fun offerResume() {
        // The lookup is by URL; a value of zero or less counts as no saved position.
        val lastKey = StreamRepository.INSTANCE.getSourceKey(currentUrl)
        // Not cancelable, so the user must choose Resume, which is given lastKey, or Start Over.
        if (lastKey > 0) ConfirmDialog.Builder(supportFragmentManager).setTitle("INFO").setCancelable(false)
            .setMessage("Do you want to resume stream from last position")
            .setPositiveButton("Resume", VodSeekDialogConfirm(this@VodPlayerActivity, lastKey))
            .setNegativeButton("Start Over", VodRestartDialogConfirm(this@VodPlayerActivity))
            .build().show()
        else playStream()
    }

    private fun startPositionTimer() {
        positionTimer?.dispose()
        // repeat re-subscribes after each one-second timer, giving one tick per second on the main
        // thread; disposing first keeps a single timer across replays.
        positionTimer = Observable.timer(1, TimeUnit.SECONDS).repeat()
            .observeOn(AndroidSchedulers.mainThread()).subscribe(VodProgressUpdateConsumer(this@VodPlayerActivity), PrintStackTraceConsumer.INSTANCE)


    }

    private fun prepareController() {
        val mediaController = findViewById<VodMediaController>(ViewIds.vodController)
        mediaController?.setTitle(currentTitle)
        startPositionTimer()
    }

    /**
     * offerResume calls this with no argument when nothing is stored, which seeks to 0.
     */
    fun playStream(position: Long = 0) {

        prepareController()

        val videoView = findViewById<VLCPlayer>(ViewIds.videoView)

        videoView?.setOnErrorListener(VodErrorListener(this@VodPlayerActivity))
        videoView?.setOnInfoListener(VodPlaybackListener(this@VodPlayerActivity))

        videoView?.setDataSource(
            DataSource().apply {
                source = currentUrl
                autoPlay = true
                setNetworkTimeout(3000)
                setCaching(true)
                bufferTimeout = 4000
                // Both "HardDecoder" and "Native" turn on the hardware decoder; any other setting
                // leaves it off.
                hardwareDecoder = prefs.getPlayerSettings() == "HardDecoder" || prefs.getPlayerSettings() == "Native"
                looping = true
                setUserAgent("LTQ/")
            }
        )
        // The seek is issued right after the source is set with autoPlay on.
        videoView?.seekTo(position)
        findViewById<VodMediaController>(ViewIds.vodController)!!.show()
        // Disposing first keeps replays from stacking several 30-second save timers; the first tick
        // comes 30 s after start.
        progressSaveDisposable?.dispose()
        progressSaveDisposable = Observable.interval(30, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
            .subscribe(VodProgressSaveConsumer(this@VodPlayerActivity), PrintStackTraceConsumer.INSTANCE)
    }

    companion object
}
