/*
 * Plays several live streams side by side, each in its own framed VLC player. onCreate shows or
 * hides each VideoScreen's frame by its shouldDisplay flag and attaches focus and click listeners.
 * Those listener classes reach back into the activity through the static accessors to read the
 * selected screen, preferences, server and account, and to call playScreen. playScreen sets an
 * error listener, builds a muted, auto-reconnecting DataSource from the screen's URL and starts
 * playback. All players are stopped in onStop and again in onDestroy, after which the shared
 * LibVLC holder is released.
 */
package com.brabetor.ltq.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brabetor.core.data.Account;
import com.brabetor.core.data.ServerInfo;
import media.player.core.DataSource;
import media.player.core.Player;
import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.ltq.ui.AppPreferences;
import com.brabetor.ltq.ui.PlayerUtilsKt;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import net.cydalor.gmediaplayervlc.LibVlcHolder;
import net.cydalor.gmediaplayervlc.VLCPlayer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MultiScreenPlayerAcivity extends BaseActivity {

  /**
   * Set and read only through the static accessors below.
   */
  private VideoScreen selectedScreen;
  /**
   * Each dependency is built on first use through its provider; the screen list and screen count
   * need this activity, so their providers take it.
   */
  private final Lazy userLazy = LazyKt.lazy(AccountProvider.INSTANCE);
  private final Lazy serverLazy = LazyKt.lazy(PlaybackConfigProvider.INSTANCE);
  private final Lazy prefsLazy = LazyKt.lazy(new MultiScreenPrefsProvider(this));
  private final Lazy videoScreensLazy = LazyKt.lazy(new VideoScreensProvider(this));
  @NotNull
  private final Lazy numOfScreensLazy = LazyKt.lazy(new MultiScreenCountProvider(this));

  /**
   * Maps view ids to looked-up views; created on the first call to findCachedView.
   */
  private HashMap viewCache;

  /**
   * Stops each of the six fixed player views; a view that findCachedView cannot find comes back
   * null and is skipped.
   */
  private final void releasePlayers() {
    VLCPlayer videoView = (VLCPlayer)findCachedView(R.id.videoView1);
    if (videoView != null) {
      Player.DefaultImpls.stop(videoView, null, 1, null);
    }

    VLCPlayer videoView2 = (VLCPlayer)findCachedView(R.id.videoView2);
    if (videoView2 != null) {
      Player.DefaultImpls.stop(videoView2, null, 1, null);
    }

    VLCPlayer videoView3 = (VLCPlayer)findCachedView(R.id.videoView3);
    if (videoView3 != null) {
      Player.DefaultImpls.stop(videoView3, null, 1, null);
    }

    VLCPlayer videoView4 = (VLCPlayer)findCachedView(R.id.videoView4);
    if (videoView4 != null) {
      Player.DefaultImpls.stop(videoView4, null, 1, null);
    }

    VLCPlayer videoView5 = (VLCPlayer)findCachedView(R.id.videoView5);
    if (videoView5 != null) {
      Player.DefaultImpls.stop(videoView5, null, 1, null);
    }

    VLCPlayer videoView6 = (VLCPlayer)findCachedView(R.id.videoView6);
    if (videoView6 != null) {
      Player.DefaultImpls.stop(videoView6, null, 1, null);
    }
  }

  /**
   * Finishes straight away instead of calling the superclass, so onStop and onDestroy then stop
   * the players.
   */
  @Override
  public void onBackPressed() {
    finish();
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_multiscreen_player);

    // The frame's visibility follows the screen's shouldDisplay flag, but listeners are attached
    // to hidden frames too.
    for (final MultiScreenPlayerAcivity.VideoScreen screen : this.getVideoScreens()) {
      if (!screen.isShouldDisplay()) {
        PlayerUtilsKt.makeGone(screen.getFrame());
      } else {
        PlayerUtilsKt.makeVisible(screen.getFrame());
      }

      screen.getFrame().setOnFocusChangeListener(new MultiScreenFocusListener(screen));
      // The click listener gets both the screen and this activity so it can go through the static
      // accessors, for example to call playScreen.
      screen.getFrame().setOnClickListener(new MultiScreenPopupClickListener(screen, this));
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Players are stopped before LibVLC is released, since they run on the shared library
    // instance.
    this.releasePlayers();
    LibVlcHolder.Companion.release();
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  protected void onStop() {
    super.onStop();
    // Playback stops as soon as the activity is no longer visible; onDestroy stopping them again
    // covers the case where it is destroyed directly.
    this.releasePlayers();
  }

  /**
   * These static accessors let the listener classes in this package reach private state and
   * methods of the activity.
   */
  public static final void callPlayScreen(MultiScreenPlayerAcivity activity, MultiScreenPlayerAcivity.VideoScreen screen) {
    activity.playScreen(screen);
  }

  public static final VideoScreen getSelectedScreen(MultiScreenPlayerAcivity activity) {
    return activity.selectedScreen;
  }

  public static final AppPreferences prefsOf(MultiScreenPlayerAcivity activity) {
    return activity.getPrefs();
  }

  public static final ServerInfo serverOf(MultiScreenPlayerAcivity activity) {
    return activity.getServer();
  }

  public static final Account accountOf(MultiScreenPlayerAcivity activity) {
    return activity.getAccount();
  }

  public static final void setSelectedScreen(MultiScreenPlayerAcivity activity, MultiScreenPlayerAcivity.VideoScreen screen) {
    activity.selectedScreen = screen;
  }

  private final void playScreen(final VideoScreen screen) {

    // A blank URL ends the call before any player is touched, while a null URL passes this check;
    // a null screen makes every block below do nothing.
    if (screen != null) {
      String url = screen.getUrlToPlay();
      if (url != null && StringsKt.isBlank(url)) {
        return;
      }
    }

    if (screen != null) {
      Player player = screen.getVideoView();
      if (player != null) {
        // Each call installs a new error listener bound to this activity, replacing any earlier
        // one on that player.
        player.setOnErrorListener(new MultiScreenErrorListener(this));
      }
    }

    if (screen != null) {
      Player player = screen.getVideoView();
      if (player != null) {
        DataSource dataSource = new DataSource();
        dataSource.setUrl(screen.getUrlToPlay());
        dataSource.setAutoPlay(true);
        // Buffers 3000 ms before playing and waits 4000 ms between reconnect attempts.
        dataSource.setBufferTime(3000L);
        dataSource.setAutoReconnect(true);
        dataSource.setStartPosition(0.0F);
        dataSource.setReconnectDelay(4000L);
        // Hardware decoding is on only when the player setting is exactly "HardDecoder" or
        // "Native"; any other value, or null, gives software decoding.
        dataSource.setHardwareAcceleration(Intrinsics.areEqual(this.getPrefs().getPlayerSettings(), "HardDecoder") || Intrinsics.areEqual(this.getPrefs().getPlayerSettings(), "Native"));
        // Every screen starts muted, so several streams never play sound at once.
        dataSource.setMuted(true);
        dataSource.setUserAgent("LTQ/");
        player.setDataSource(dataSource);
      }
    }

    if (screen != null) {
      VLCPlayer videoView = screen.getVideoView();
      if (videoView != null) {
        // Playback starts only after the data source is set, so the player opens the new URL.
        Player.DefaultImpls.play(videoView, 0L, 1, null);
      }
    }

  }

  private final AppPreferences getPrefs() {
    Lazy lazy = this.prefsLazy;
    return (AppPreferences)lazy.getValue();
  }

  private final ServerInfo getServer() {
    Lazy lazy = this.serverLazy;
    return (ServerInfo)lazy.getValue();
  }

  private final Account getAccount() {
    Lazy lazy = this.userLazy;
    return (Account)lazy.getValue();
  }

  private final ArrayList<MultiScreenPlayerAcivity.VideoScreen> getVideoScreens() {
    Lazy lazy = this.videoScreensLazy;
    return (ArrayList)lazy.getValue();
  }

  /**
   * A looked-up view is reused on later calls; a null result is stored but reads back as null, so
   * that id is searched again on the next call.
   */
  public View findCachedView(int id) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View view = (View)this.viewCache.get(id);
    if (view == null) {
      view = this.findViewById(id);
      this.viewCache.put(id, view);
    }

    return view;
  }

  /**
   * The count is computed once by MultiScreenCountProvider and cached by the lazy.
   */
  public final int getNumOfScreens() {
    Lazy lazy = this.numOfScreensLazy;
    return ((Number)lazy.getValue()).intValue();
  }

  /**
   * One tile of the grid: its frame, player, thumbnail, whether it is shown, and the stream URL,
   * which is the only field that can change after construction.
   */
  static final class VideoScreen {
    @NotNull
    private FrameLayout frame;
    @NotNull
    private VLCPlayer videoView;
    @NotNull
    private ImageView thumbnail;
    private boolean shouldDisplay;
    @NotNull
    private String urlToPlay;

    @NotNull
    public final FrameLayout getFrame() {
      return this.frame;
    }

    public final boolean isShouldDisplay() {
      return this.shouldDisplay;
    }

    @NotNull
    public final ImageView getThumbnail() {
      return this.thumbnail;
    }

    @NotNull
    public final String getUrlToPlay() {
      return this.urlToPlay;
    }

    @NotNull
    public final VLCPlayer getVideoView() {
      return this.videoView;
    }

    public final void setUrlToPlay(@NotNull String urlToPlay) {
      this.urlToPlay = urlToPlay;
    }

    public VideoScreen(@NotNull FrameLayout frame, @NotNull VLCPlayer videoView, @NotNull ImageView thumbnail, boolean shouldDisplay, @NotNull String urlToPlay) {
      this.frame = frame;
      this.videoView = videoView;
      this.thumbnail = thumbnail;
      this.shouldDisplay = shouldDisplay;
      this.urlToPlay = urlToPlay;
    }

    @Override
    @NotNull
    public String toString() {
      return "VideoScreen(frame=" + this.frame + ", videoView=" + this.videoView + ", thumbnail=" + this.thumbnail + ", shouldDisplay=" + this.shouldDisplay + ", urlToPlay=" + this.urlToPlay + ")";
    }

    @Override
    public int hashCode() {
      FrameLayout frame = this.frame;
      // Folds the fields in order, multiplying by 31 each step; shouldDisplay adds 1 when true and
      // 0 when false, so two screens differing only in that flag hash differently.
      int result = (frame != null ? frame.hashCode() : 0) * 31;
      VLCPlayer videoView = this.videoView;
      result = (result + (videoView != null ? videoView.hashCode() : 0)) * 31;
      ImageView thumbnail = this.thumbnail;
      result = (result + (thumbnail != null ? thumbnail.hashCode() : 0)) * 31;
      int display = this.shouldDisplay ? 1 : 0;
      int displayHash = display;
      if (display != 0) {
        displayHash = 1;
      }

      result = (result + displayHash) * 31;
      String urlToPlay = this.urlToPlay;
      return result + (urlToPlay != null ? urlToPlay.hashCode() : 0);
    }

    @Override
    public boolean equals(@Nullable Object other) {
      // Two screens are equal when they are the same object or when all five fields match, with
      // views and URL compared by equals.
      if (this != other) {
        if (other instanceof MultiScreenPlayerAcivity.VideoScreen) {
          MultiScreenPlayerAcivity.VideoScreen screen = (MultiScreenPlayerAcivity.VideoScreen)other;
          if (Intrinsics.areEqual(this.frame, screen.frame) && Intrinsics.areEqual(this.videoView, screen.videoView) && Intrinsics.areEqual(this.thumbnail, screen.thumbnail) && this.shouldDisplay == screen.shouldDisplay && Intrinsics.areEqual(this.urlToPlay, screen.urlToPlay)) {
            return true;
          }
        }

        return false;
      } else {
        return true;
      }
    }
  }
}
