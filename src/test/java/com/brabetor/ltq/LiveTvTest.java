/*
 * Robolectric tests of Live TV playback. homePage starts a logged-in home, waits for the cached
 * streams and guide, and marks at most one of streams 101 to 103 as favourite. It keeps focusing
 * the first menu row until the Live TV page is shown. open then clicks that favourite and builds
 * the live player from the intent the home started. player and playing read the VLCPlayer's
 * MediaPlayer to see what plays. controller is shared with tearDown, which also clears RxJava
 * scheduler hooks a test may install.
 */
package com.brabetor.ltq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brabetor.core.data.Prefs;
import com.brabetor.core.data.Stream;
import com.brabetor.ltq.activity.HomeActivity;
import com.brabetor.ltq.activity.LivePlayerActivity;
import com.brabetor.ltq.dialogs.SubtitleTrackDialog;
import com.brabetor.ltq.home.HomeFragment;
import com.brabetor.ltq.home.LiveTvFragment;
import com.playbackiptvq.playbackiptvq.R;

import app.api.StreamRepository;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import net.cydalor.gmediaplayervlc.VLCPlayer;
import net.idik.lib.slimadapter.SlimAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.videolan.libvlc.MediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class LiveTvTest {
    /**
     * Set only by tests that build a LivePlayerActivity and null otherwise, which tearDown checks
     * before shutting it down.
     */
    private ActivityController<LivePlayerActivity> controller;

    @After
    public void tearDown() {
        // Undoes the computation scheduler handler set by the overlay test, so later tests get the
        // default schedulers again.
        RxJavaPlugins.reset();
        if (controller != null) {
            // Runs the player activity down in lifecycle order: pause, then stop, then destroy.
            controller.pause().stop().destroy();
        }
    }

    /**
     * Set by homePage; open reads the intent that this activity started.
     */
    private HomeActivity home;

    /** From the app's start to Home's Live TV page, with the channel as the only favourite. */
    private LiveTvFragment homePage(int favourite) {
        home = AppTestSupport.startLoggedIn();
        // Both the stream cache and the guide must have loaded, because the streams below are read
        // from the repository and the player tests check programme lines.
        AppTestSupport.waitFor(() -> Prefs.INSTANCE.getLastCacheUpdate() > 0 && Prefs.INSTANCE.getLastEpgUpdate() > 0);
        // Sets each of streams 101, 102 and 103 as favourite only when its id equals favourite,
        // and saves each one back. Passing 102 leaves exactly one favourite, and passing 0 leaves
        // none.
        for (int id = 101; id <= 103; id++) {
            Stream channel = StreamRepository.INSTANCE.getStreamById(id);
            channel.setFavorite(id == favourite);
            StreamRepository.INSTANCE.saveStream(channel);
        }
        HomeFragment homeFragment = (HomeFragment) home.getSupportFragmentManager().findFragmentById(R.id.content);
        // The loading dialogs take the focus from the menu while they show: focus the entry until its page is there.
        AppTestSupport.waitFor(() -> {
            ((RecyclerView) homeFragment.getView().findViewById(ViewIds.recyclerView)).getChildAt(0).requestFocus();
            return homeFragment.getChildFragmentManager().findFragmentById(R.id.mainContent) instanceof LiveTvFragment;
        });
        // Read again after the wait, because the lambda only checks the fragment's type.
        return (LiveTvFragment) homeFragment.getChildFragmentManager().findFragmentById(R.id.mainContent);
    }

    /** Clicks the channel in the Live TV page's favourites row and follows to the live player. */
    private LivePlayerActivity open(int streamId) {
        RecyclerView favourites = homePage(streamId).getView().findViewById(ViewIds.rvFavorites);
        // With exactly one favourite saved, the row should hold a single child once it has loaded.
        AppTestSupport.waitFor(() -> favourites.getChildCount() == 1);
        favourites.getChildAt(0).performClick();
        // Robolectric records the started intent instead of launching the activity, so the player
        // is built here from that same intent.
        Intent intent = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(LivePlayerActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(LivePlayerActivity.class, intent).setup();
        LivePlayerActivity live = controller.get();
        // open returns only once the player has media and reports that it is playing.
        AppTestSupport.waitFor(() -> playing(live) != null);
        return live;
    }

    private static MediaPlayer player(LivePlayerActivity live) {
        return VLCPlayer.readMediaPlayer((VLCPlayer) live.findViewById(ViewIds.videoView));
    }

    /** The stream the LibVLC stand-in plays, or null. */
    private static String playing(LivePlayerActivity live) {
        MediaPlayer player = player(live);
        // Returns null when there is no player, no media, or no playback; otherwise it returns the
        // media location, such as the panel URL plus a live path ending in /101.ts.
        return player == null || player.getMedia() == null || !player.isPlaying() ? null : player.getMedia().getLocation();
    }

    private static void waitPlaying(LivePlayerActivity live, String path) {
        // Read once: the player's state may change between two reads.
        AppTestSupport.waitFor(() -> java.util.Objects.toString(playing(live), "").endsWith(path));
    }

    private static String text(LivePlayerActivity live, int id) {
        return ((TextView) live.findViewById(id)).getText().toString();
    }

    private static void key(LivePlayerActivity live, int code) {
        // Sends a full press, down then up; idleMainLooper then runs whatever the key posted
        // before the caller checks the screen.
        live.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        live.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void favouriteOnHomePlaysItsStreamWithNumberNameAndGuide() {
        LivePlayerActivity live = open(101);
        // The expected URL is the panel.url system property followed by /live/, the logged-in
        // account's name and password, and the stream id with .ts.
        assertEquals(System.getProperty("panel.url") + "/live/demo/demo123/101.ts", playing(live));
        assertEquals("0001 - News One", text(live, ViewIds.txtTitle));
        assertEquals("Now: World Today", text(live, ViewIds.txtCurrentProgram));
        assertEquals("Next: Market Watch", text(live, ViewIds.txtNextProgram));
    }

    @Test
    public void channelWithoutGuideShowsNoProgrammeOfTheOneBefore() {
        LivePlayerActivity live = open(101);
        com.google.gson.Gson gson = new com.google.gson.Gson();
        // Stream 102 is copied through a JSON tree so that epg_channel_id can be removed and the
        // stream saved without a guide link. The check below then shows that no text from 101's
        // guide is left on screen.
        com.google.gson.JsonObject json = gson.toJsonTree(StreamRepository.INSTANCE.getStreamById(102)).getAsJsonObject();
        json.remove("epg_channel_id");
        StreamRepository.INSTANCE.saveStream(gson.fromJson(json, Stream.class));
        live.findViewById(ViewIds.btnNext).performClick();
        waitPlaying(live, "/102.ts");
        assertEquals("0002 - News Two", text(live, ViewIds.txtTitle));
        // Joining all four texts makes a single check that every programme and time field is
        // empty.
        assertEquals("", text(live, ViewIds.txtCurrentProgram) + text(live, ViewIds.txtCPTime) + text(live, ViewIds.txtNextProgram) + text(live, ViewIds.txtNPTime));
    }

    @Test
    public void movieRowShowsNewestMoviesFirst() {
        RecyclerView movies = homePage(0).getView().findViewById(ViewIds.rvMovies);
        // Waits until the adapter holds the three movies, then reads its data list, which holds
        // Stream items in display order.
        AppTestSupport.waitFor(() -> movies.getAdapter().getItemCount() == 3);
        java.util.List<?> data = ((SlimAdapter) movies.getAdapter()).getData();
        assertEquals("Alpine Chase", ((Stream) data.get(0)).getName());
        assertEquals("Zebra Run", ((Stream) data.get(2)).getName());
    }

    @Test
    public void channelUpAndDownCrossCategoriesOverLiveStreamsOnly() {
        // Starting from 102, btnNext must reach 103 with its own title and current programme, and
        // btnPrevious must come back to 102.
        LivePlayerActivity live = open(102);
        live.findViewById(ViewIds.btnNext).performClick();
        waitPlaying(live, "/live/demo/demo123/103.ts");
        assertEquals("0003 - Sport Arena", text(live, ViewIds.txtTitle));
        assertEquals("Now: Live Football", text(live, ViewIds.txtCurrentProgram));
        live.findViewById(ViewIds.btnPrevious).performClick();
        waitPlaying(live, "/102.ts");
        assertEquals("0002 - News Two", text(live, ViewIds.txtTitle));
    }

    @Test
    public void channelListOverlayBrowsesCategoriesPlaysPickAndHides() {
        LivePlayerActivity live = open(101);
        // Moves the computation scheduler onto a TestScheduler, so the overlay's auto-hide timer
        // only advances when the test moves the clock below.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        View overlay = live.findViewById(ViewIds.layoutChannels);
        RecyclerView channels = live.findViewById(ViewIds.recyclerChannels);
        live.findViewById(ViewIds.btnPlaylist).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals("All", text(live, ViewIds.txtCategory));
        // Each right press moves one category along from All: Favorites, then News, then Sports.
        for (String next : new String[]{"Favorites", "News", "Sports"}) {
            key(live, KeyEvent.KEYCODE_DPAD_RIGHT);
            assertEquals(next, text(live, ViewIds.txtCategory));
        }
        // The Sports category should list one channel, and picking it plays 103.
        AppTestSupport.waitFor(() -> channels.getChildCount() == 1);
        channels.getChildAt(0).performClick();
        waitPlaying(live, "/103.ts");
        assertEquals("0003 - Sport Arena", text(live, ViewIds.txtTitle));
        // Back hides the overlay but must not finish the player activity.
        key(live, KeyEvent.KEYCODE_BACK);
        assertEquals(View.GONE, overlay.getVisibility());
        assertFalse(live.isFinishing());
        live.findViewById(ViewIds.btnPlaylist).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // Twenty seconds on the test clock, with no key pressed, is expected to hide the reopened
        // overlay.
        clock.advanceTimeBy(20, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, overlay.getVisibility());
    }

    @Test
    public void playPauseAndAspectRatioCycle() {
        LivePlayerActivity live = open(101);
        live.findViewById(ViewIds.btnPlay).performClick();
        // The first click pauses playback; the second resumes the same stream.
        AppTestSupport.waitFor(() -> !player(live).isPlaying());
        live.findViewById(ViewIds.btnPlay).performClick();
        waitPlaying(live, "/101.ts");
        // Each click moves one step through the aspect cycle and names it in txtInfo: 4:3, then
        // 16:9, then FIT PARENT.
        live.findViewById(ViewIds.btnAspect).performClick();
        assertEquals("4:3", text(live, ViewIds.txtInfo));
        live.findViewById(ViewIds.btnAspect).performClick();
        assertEquals("16:9", text(live, ViewIds.txtInfo));
        live.findViewById(ViewIds.btnAspect).performClick();
        assertEquals("FIT PARENT", text(live, ViewIds.txtInfo));
    }

    @Test
    public void subtitleDialogSwitchesTheTrack() {
        LivePlayerActivity live = open(101);
        // Gives the player two subtitle tracks, Disable with id -1 and English with id 3, so the
        // dialog has a second row to pick.
        player(live).setSpuTracks(new MediaPlayer.TrackDescription[]{
                new MediaPlayer.TrackDescription(-1, "Disable"), new MediaPlayer.TrackDescription(3, "English")});
        live.findViewById(ViewIds.btnSubtitleList).performClick();
        ShadowLooper.idleMainLooper();
        // The dialog is found by its type among the activity's fragments.
        SubtitleTrackDialog dialog = (SubtitleTrackDialog) live.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SubtitleTrackDialog).findFirst().get();
        RecyclerView tracks = dialog.getView().findViewById(ViewIds.recyclerSubtitleTracks);
        assertEquals("English", ((TextView) tracks.getChildAt(1).findViewById(R.id.txtTitle)).getText().toString());
        tracks.getChildAt(1).performClick();
        // Picking the second row must set the player's subtitle track to 3, the id given to
        // English.
        AppTestSupport.waitFor(() -> player(live).getSpuTrack() == 3);
    }

    @Test
    public void refusedStreamGivesToast() {
        HomeActivity home = AppTestSupport.startLoggedIn();
        AppTestSupport.waitFor(() -> Prefs.INSTANCE.getLastCacheUpdate() > 0);
        // Changing the stored username is expected to make the panel refuse stream 102, so the
        // player reports a refusal instead of playing.
        Prefs.INSTANCE.setUsername("nobody");
        // Starts the player directly with a stream extra, bypassing the home page.
        Intent intent = new Intent(home, LivePlayerActivity.class).putExtra("stream", 102);
        controller = Robolectric.buildActivity(LivePlayerActivity.class, intent).setup();
        AppTestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        TextView message = ShadowToast.getLatestToast().getView().findViewById(R.id.message);
        assertTrue(message.getText().toString().startsWith("Stream currently not available"));
        // The refused player is stopped and released at once, not kept until the retry 5 s later replaces it.
        AppTestSupport.waitFor(() -> player(controller.get()) == null);
    }

    @Test
    public void pauseStopsAndResumePlaysAgain() {
        LivePlayerActivity live = open(101);
        // Pausing the activity must stop playback, and resuming must play the same stream again.
        controller.pause();
        AppTestSupport.waitFor(() -> playing(live) == null);
        controller.resume();
        waitPlaying(live, "/101.ts");
    }

    @Test
    public void warningOverlayCoversThePlayerWithoutAKey() {
        LivePlayerActivity live = open(101);
        VLCPlayer video = live.findViewById(ViewIds.videoView);
        // The last child is drawn on top of the others, so that is where the warning TextView is
        // expected.
        View top = video.getChildAt(video.getChildCount() - 1);
        assertTrue(top instanceof TextView);
        assertEquals(View.VISIBLE, top.getVisibility());
    }
}
