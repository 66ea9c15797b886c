/*
 * Tests the Movies and Series on Demand screens under Robolectric: the catalogue grid, sorting,
 * search, detail pages, favourites, the long-press menus, and the VOD and trailer players. Helpers
 * build each test's path from a logged-in Home. home() waits for loading to finish, catalog()
 * opens a menu entry and focuses category 1, and openCard() clicks the first grid card, which puts
 * the detail page into R.id.content. Assertions read the visible text from the view tree in layout
 * order, and each asynchronous load is awaited with AppTestSupport.waitFor. The player tests start
 * an episode list directly and move playback forward through the VLC media player held by the
 * video view.
 */
package com.brabetor.ltq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brabetor.core.data.Episode;
import com.brabetor.core.data.Prefs;
import com.brabetor.ltq.activity.HomeActivity;
import com.brabetor.ltq.activity.TrailerPlayerActivity;
import com.brabetor.ltq.activity.VodPlayerActivity;
import com.brabetor.ltq.fragment.TwoColumnFragment;
import com.brabetor.ltq.ui.PlayerUtilsKt;
import com.playbackiptvq.playbackiptvq.R;

import app.api.StreamRepository;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class VodTest {
    @After
    public void dismissPopups() {
        AppTestSupport.dismissPopups();
    }

    /**
     * Walks the tree depth-first and appends the text of every TextView that isShown() (visible
     * itself, with all ancestors visible). Texts come out in layout order, which the indexOf
     * comparisons in movieRowsShowTheMoviesByCategory depend on. The list passed in is also
     * returned.
     */
    private static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    private static List<String> shown(Fragment f) {
        // Gives an empty list when the fragment or its view is null. waitFor conditions can then
        // be polled before a fragment exists or while its view is rebuilt, without throwing.
        return f == null || f.getView() == null ? new ArrayList<>() : texts(f.getView(), new ArrayList<>());
    }

    /** Home, with the menu's own first focus done. */
    private static TwoColumnFragment home(HomeActivity home) {
        // Loading counts as done once the EPG update time is set and no DialogFragment remains.
        // Then 200 ms of main-looper time lets delayed posts run, such as the menu's first focus.
        // The cast fails if R.id.content holds anything other than a TwoColumnFragment.
        AppTestSupport.waitFor(() -> Prefs.INSTANCE.getLastEpgUpdate() > 0 && home.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof DialogFragment));
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return (TwoColumnFragment) home.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    private static Fragment vod(TwoColumnFragment catalog) {
        // The catalogue's right column, which holds the grid or category rows. It lives in the
        // child fragment manager, not the activity's.
        return catalog.getChildFragmentManager().findFragmentById(R.id.mainContent);
    }

    private static View menuItem(TwoColumnFragment page, int position) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, which
        // makes this throw. Callers only use positions that are on screen.
        return ((RecyclerView) page.getView().findViewById(ViewIds.recyclerView)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Movies (5) or Series (6) on Demand clicked from home, showing category 1 (0 is Favorites). */
    private static TwoColumnFragment catalog(int entry, String title) {
        HomeActivity home = AppTestSupport.startLoggedIn();
        // Sets the trailer base URL before any detail page asks the extractor for a trailer.
        youtube();
        menuItem(home(home), entry).performClick();
        // Runs the posted fragment transaction, so the home() call below returns the catalogue
        // that replaced the menu.
        ShadowLooper.idleMainLooper();
        TwoColumnFragment catalog = home(home);
        // Focus alone selects the category. Position 1 is used because 0 is Favorites.
        menuItem(catalog, 1).requestFocus();
        AppTestSupport.waitFor(() -> shown(catalog).contains(title));
        return catalog;
    }

    private static TwoColumnFragment catalog() {
        // Movies is menu entry 5, and its first category is known to be loaded once "Zebra Run" is
        // visible.
        return catalog(5, "Zebra Run");
    }

    /** Clicks the grid's first card: the detail page. */
    private static Fragment openCard(TwoColumnFragment catalog) {
        ((RecyclerView) vod(catalog).getView().findViewById(ViewIds.recyclerView)).getChildAt(0).performClick();
        // Commits the navigation. The detail page lands in the activity's fragment manager, so it
        // is looked up there rather than in the catalogue's child manager.
        ShadowLooper.idleMainLooper();
        return catalog.getActivity().getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /** Clicks an entry of the popup (menu) shown last. */
    private static void popupItem(int index) {
        // The popup's content is either the ListView itself or a view containing
        // android.R.id.list. This supports both layouts.
        View content = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView list = content instanceof ListView ? (ListView) content : content.findViewById(android.R.id.list);
        // Builds the row view from the adapter and passes the index as both position and id, so
        // the menu's item listener sees the entry it would get from a real tap.
        list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
        ShadowLooper.idleMainLooper();
    }

    private static String dialogTitle() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    /** Points the YouTube extractor stand-in at the stand-in server. */
    private static String youtube() {
        System.setProperty("youtubeextractor.baseUrl", System.getProperty("panel.url") + "/youtube/");
        return System.getProperty("youtubeextractor.baseUrl");
    }

    /** The trailer stream of a detail page. */
    private static String trailer(Fragment detail) {
        // The shadow records the path given to the VideoView. The path is set only after the
        // trailer lookup finishes, hence the wait.
        ShadowVideoView video = Shadows.shadowOf((VideoView) detail.getView().findViewById(ViewIds.trailerView));
        AppTestSupport.waitFor(() -> video.getVideoPath() != null);
        return video.getVideoPath();
    }

    private static List<String> grid(TwoColumnFragment catalog) {
        List<String> titles = new ArrayList<>();
        // Adds the marker "(not loaded)" while no "Sorted By: " header is visible. A comparison
        // with an expected list therefore keeps failing until the grid has really loaded, rather
        // than passing on an empty or partial screen.
        if (shown(vod(catalog)).stream().noneMatch(t -> t.startsWith("Sorted By: "))) titles.add("(not loaded)");
        // Keeps only the known titles, in on-screen order, so sort order can be compared directly.
        for (String t : shown(vod(catalog))) if (Arrays.asList("Zebra Run", "Alpine Chase", "Quiet Harbour").contains(t)) titles.add(t);
        return titles;
    }

    @Test
    public void movieRowsShowTheMoviesByCategory() {
        HomeActivity home = AppTestSupport.startLoggedIn();
        TwoColumnFragment page = home(home);
        // Focusing Movies, without clicking, shows its category rows inside the home page itself.
        menuItem(page, 5).requestFocus();
        AppTestSupport.waitFor(() -> shown(page).contains("Drama") && shown(page).contains("Zebra Run"));
        List<String> t = shown(page);
        // indexOf gives -1 for missing text. Together with the wait above, these checks require
        // the rows in this order: Action, Alpine Chase, Zebra Run, Drama, Quiet Harbour.
        assertTrue(t.toString(), t.indexOf("Action") < t.indexOf("Alpine Chase") && t.indexOf("Alpine Chase") < t.indexOf("Zebra Run"));
        assertTrue(t.toString(), t.indexOf("Drama") < t.indexOf("Quiet Harbour") && t.indexOf("Zebra Run") < t.indexOf("Drama"));
        card(page.getView(), "Quiet Harbour").performClick(); // it has no vendor info
        ShadowLooper.idleMainLooper();
        Fragment detail = home.getSupportFragmentManager().findFragmentById(R.id.content);
        AppTestSupport.waitFor(() -> shown(detail).contains("Quiet Harbour"));
    }

    /** The clickable view holding the text {@code title}. */
    private static View card(View v, String title) {
        // Depth-first search. The first clickable child whose subtree shows the title wins,
        // otherwise the search goes deeper. It returns null when nothing matches or v is not a
        // ViewGroup.
        View found = null;
        for (int i = 0; found == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View c = ((ViewGroup) v).getChildAt(i);
            found = c.hasOnClickListeners() && texts(c, new ArrayList<>()).contains(title) ? c : card(c, title);
        }
        return found;
    }

    @Test
    public void sortAToZOrdersTheGrid() {
        TwoColumnFragment catalog = catalog();
        // btn3 opens the sort menu, and entry 2 sorts A to Z, so the category's two titles must
        // come out as Alpine Chase, then Zebra Run.
        catalog.getView().findViewById(ViewIds.btn3).performClick();
        popupItem(2);
        AppTestSupport.waitFor(() -> grid(catalog).equals(Arrays.asList("Alpine Chase", "Zebra Run")));
    }

    @Test
    public void searchFindsATitleAndBackClearsIt() {
        TwoColumnFragment catalog = catalog();
        // btn2 opens the search dialog. The query is submitted with the IME search action rather
        // than a button.
        catalog.getView().findViewById(ViewIds.btn2).performClick();
        ShadowLooper.idleMainLooper();
        EditText search = ShadowDialog.getLatestDialog().findViewById(ViewIds.etSearch);
        search.setText("harb");
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        AppTestSupport.waitFor(() -> grid(catalog).equals(Arrays.asList("Quiet Harbour")));
        // Back while a search is active must restore the full grid, not leave the activity.
        catalog.getActivity().onBackPressed();
        AppTestSupport.waitFor(() -> grid(catalog).contains("Zebra Run"));
    }

    @Test
    public void movieDetailShowsTheVendorInfo() {
        Fragment detail = openCard(catalog());
        AppTestSupport.waitFor(() -> shown(detail).contains("A chase over the mountains."));
        // The detail asks for trailer id trailer202, so the VideoView path is the base from
        // youtube() plus that id.
        assertEquals(youtube() + "trailer202", trailer(detail));
        AppTestSupport.waitFor(() -> ((RecyclerView) detail.getView().findViewById(ViewIds.rvRelated)).getAdapter().getItemCount() == 1); // Zebra Run
        detail.getView().findViewById(ViewIds.btnPlay).performClick();
        VodPlayerActivity player = AppTestSupport.next(detail.getActivity(), VodPlayerActivity.class);
        // The play URL ends in /movie/<username>/<password>/<stream id>.<container extension>,
        // using the demo account stored by startLoggedIn.
        assertTrue(player.getCurrentUrl(), player.getCurrentUrl().endsWith("/movie/demo/demo123/202.mkv"));
    }

    @Test
    public void seriesDetailPlaysAnEpisodeList() {
        Fragment detail = openCard(catalog(6, "Harbour Files"));
        AppTestSupport.waitFor(() -> shown(detail).contains("Detectives at the docks."));
        assertEquals(youtube() + "trailer301", trailer(detail));
        AppTestSupport.waitFor(() -> ((RecyclerView) detail.getView().findViewById(ViewIds.rvRelated)).getAdapter().getItemCount() == 1); // Night Ferry
        detail.getView().findViewById(ViewIds.btnSeasons).performClick();
        ShadowLooper.idleMainLooper();
        // The seasons dialog lists a row per season, and each row has its own rvEpisodes list.
        // Child 1 of the first row is the second episode.
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(ViewIds.rvData);
        View episode = ((RecyclerView) rows.getChildAt(0).findViewById(R.id.rvEpisodes)).getChildAt(1);
        episode.performLongClick();
        popupItem(1); // Cast Screen: no device
        episode.performLongClick();
        // Entry 2 opens the Open With submenu, and popupItem(1) then picks MX Player from it.
        popupItem(2);
        popupItem(1); // Open With > MX Player, not installed
        assertEquals("Install MX Player", dialogTitle());
        episode.performClick();
        VodPlayerActivity player = AppTestSupport.next(detail.getActivity(), VodPlayerActivity.class);
        // The player title joins the series name with the season and episode, here S01E02.
        assertEquals("Harbour Files - S01E02", player.getCurrentTitle());
        assertTrue(player.getCurrentUrl(), player.getCurrentUrl().endsWith("/series/demo/demo123/3012.mp4"));
    }

    /** Recreates Home as the system does (after a configuration change, or when it brings the app back): the new activity. */
    private static HomeActivity recreate(HomeActivity home) {
        // Shadows do not expose the ActivityController, so its private "controller" field is read
        // by reflection. After recreate(), controller.get() gives the new activity instance, not
        // the destroyed one.
        org.robolectric.android.controller.ActivityController<?> controller =
                org.robolectric.util.ReflectionHelpers.getField(Shadows.shadowOf(home), "controller");
        home.recreate();
        ShadowLooper.idleMainLooper();
        return (HomeActivity) controller.get();
    }

    private static Fragment content(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    @Test
    public void movieDetailIsShownAgainWhenHomeIsRecreated() {
        Fragment detail = openCard(catalog());
        AppTestSupport.waitFor(() -> shown(detail).contains("A chase over the mountains."));
        HomeActivity home = recreate((HomeActivity) detail.getActivity());
        // The rebuilt Home must restore the detail page with both its plot and its title, not fall
        // back to the menu.
        AppTestSupport.waitFor(() -> shown(content(home)).contains("A chase over the mountains.") && shown(content(home)).contains("Alpine Chase"));
        home.onBackPressed();
        // Back from the restored detail must return to the movies catalogue.
        AppTestSupport.waitFor(() -> content(home) instanceof TwoColumnFragment && shown(content(home)).contains("MOVIES"));
        // Exactly one fragment may sit in R.id.content. A count of 2 would mean restoration added
        // a second copy on top of the saved one.
        assertEquals(1, home.getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.content).count());
    }

    @Test
    public void seriesDetailAndItsCatalogueStaySeriesWhenHomeIsRecreated() {
        Fragment detail = openCard(catalog(6, "Harbour Files"));
        AppTestSupport.waitFor(() -> shown(detail).contains("Detectives at the docks."));
        HomeActivity home = recreate((HomeActivity) detail.getActivity());
        AppTestSupport.waitFor(() -> shown(content(home)).contains("Detectives at the docks.") && shown(content(home)).contains("Harbour Files"));
        home.onBackPressed();
        // The restored catalogue must still be the series one. Both its header and the "Series on
        // Demand" column are checked.
        AppTestSupport.waitFor(() -> content(home) instanceof TwoColumnFragment && shown(content(home)).contains("SERIES")
                && shown(vod((TwoColumnFragment) content(home))).contains("Series on Demand"));
    }

    @Test
    public void movieDetailLoadsAgainWhenTheUserComesBackFromARelatedTitle() {
        Fragment detail = openCard(catalog());
        // Waits for the related list to be laid out, because its child view is clicked next.
        AppTestSupport.waitFor(() -> ((RecyclerView) detail.getView().findViewById(ViewIds.rvRelated)).getChildCount() == 1); // Zebra Run
        ((RecyclerView) detail.getView().findViewById(ViewIds.rvRelated)).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        HomeActivity home = (HomeActivity) detail.getActivity();
        Fragment related = content(home);
        AppTestSupport.waitFor(() -> shown(related).contains("Zebra Run"));
        home.onBackPressed();
        // Back must return the same detail fragment instance, with a view rebuilt.
        AppTestSupport.waitFor(() -> content(home) == detail && detail.getView() != null);
        // The page must load again: its plot must be visible and no loading DialogFragment may
        // remain.
        AppTestSupport.waitFor(() -> shown(detail).contains("A chase over the mountains.")
                && home.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof DialogFragment));
    }

    /** Toggles the detail's favourite, then opens the catalogue anew from home: it starts on Favorites. */
    private static TwoColumnFragment toggleFavorite(Fragment detail, int entry) {
        HomeActivity home = (HomeActivity) detail.getActivity();
        // The first back leaves the detail page for the catalogue, and the second leaves the
        // catalogue for the home menu. The idle between them lets the first transaction finish.
        detail.getView().findViewById(ViewIds.btnFavorite).performClick();
        home.onBackPressed();
        ShadowLooper.idleMainLooper();
        home.onBackPressed();
        menuItem(home(home), entry).performClick();
        ShadowLooper.idleMainLooper();
        // Opening the entry again shows a newly built catalogue, which starts on Favorites once a
        // favourite exists.
        return home(home);
    }

    private static void favoriteAndRemove(int entry, String title) {
        TwoColumnFragment favorites = toggleFavorite(openCard(catalog(entry, title)), entry);
        AppTestSupport.waitFor(() -> shown(vod(favorites)).contains(title));
        // openCard clicks the first card in Favorites, so this relies on the title being the only
        // favourite.
        TwoColumnFragment after = toggleFavorite(openCard(favorites), entry);
        // The "Sorted By: Date Added" header shows that Favorites has loaded, so the title's
        // absence means it was removed, not that loading is still under way.
        AppTestSupport.waitFor(() -> shown(vod(after)).contains("Sorted By: Date Added") && !shown(vod(after)).contains(title));
    }

    @Test
    public void favoritesListAMovieUntilRemoved() {
        favoriteAndRemove(5, "Alpine Chase");
    }

    @Test
    public void favoritesListASeriesUntilRemoved() {
        favoriteAndRemove(6, "Harbour Files");
    }

    @Test
    public void trailerPlayerPlaysAndClosesAtTheEnd() {
        // Called before youtube(), which builds the trailer base from panel.url.
        AppTestSupport.server();
        youtube();
        TrailerPlayerActivity trailer = Robolectric.buildActivity(TrailerPlayerActivity.class, new Intent().putExtra("video", "trailer201")).setup().get();
        ShadowVideoView video = Shadows.shadowOf((VideoView) trailer.findViewById(ViewIds.videoView));
        AppTestSupport.waitFor(() -> (youtube() + "trailer201").equals(video.getVideoPath()));
        // Fires the completion callback directly with a null player. Reaching the end must finish
        // the activity.
        video.getOnCompletionListener().onCompletion(null);
        assertTrue(trailer.isFinishing());
    }

    @Test
    public void longPressWatchCastAndOpenWithPlayers() {
        TwoColumnFragment catalog = catalog();
        ShadowActivity started = Shadows.shadowOf(catalog.getActivity());
        // With VLC installed and MX Player not, the Open With submenu offers both, and only MX
        // Player gives the install prompt.
        AppTestSupport.install("org.videolan.vlc"); // VLC is installed, MX is not
        View card = ((RecyclerView) vod(catalog).getView().findViewById(ViewIds.recyclerView)).getChildAt(0);
        card.performLongClick();
        popupItem(0); // Watch Now
        AppTestSupport.next(catalog.getActivity(), VodPlayerActivity.class);
        card.performLongClick();
        popupItem(1); // Cast Screen: no device
        assertEquals(null, started.getNextStartedActivity());
        card.performLongClick();
        popupItem(2);
        // The submenu lists a title row, then MX Player, then VLC, so index 2 picks VLC.
        popupItem(2); // Open With > (title,) MX, VLC
        Intent external = started.getNextStartedActivity();
        // The external intent must target the VLC package and carry the same stream URL that Watch
        // Now plays.
        assertTrue(external.getPackage().equals("org.videolan.vlc") && external.getDataString().endsWith("/movie/demo/demo123/202.mkv"));
        card.performLongClick();
        popupItem(2);
        popupItem(1); // Open With > MX Player, not installed
        assertEquals("Install MX Player", dialogTitle());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitFor(() -> started.peekNextStartedActivity() != null);
        // Confirming the prompt opens a link whose data ends with MX Player's package id.
        assertTrue(started.getNextStartedActivity().getDataString().endsWith("id=com.mxtech.videoplayer.ad"));
    }

    private static VodPlayerActivity playEpisodes(HomeActivity home, int index) {
        // Gson.fromJson on a String parses leniently, so unquoted names and single-quoted strings
        // are accepted. This builds three episodes, ids 3011 to 3013.
        Episode[] episodes = new com.google.gson.Gson().fromJson(
                "[{id:3011,title:'E1',container_extension:'mp4'},{id:3012,title:'E2',container_extension:'mp4'},{id:3013,title:'E3',container_extension:'mp4'}]", Episode[].class);
        // index selects the episode that plays first. The empty string is the argument passed in
        // that position.
        PlayerUtilsKt.openPlaylistWithPlayer(Arrays.asList(episodes), home, "", Prefs.INSTANCE.getUserInfo(), Prefs.INSTANCE.getSettings(), index);
        return AppTestSupport.next(home, VodPlayerActivity.class);
    }

    private static org.videolan.libvlc.MediaPlayer vlc(VodPlayerActivity player) {
        // Reads the media player held inside the VLC video view, so tests can set its length and
        // move its clock.
        return net.cydalor.gmediaplayervlc.VLCPlayer.readMediaPlayer(player.findViewById(ViewIds.videoView));
    }

    @Test
    public void episodeListAdvancesToTheNextAndStopsAtTheLast() {
        VodPlayerActivity player = playEpisodes(AppTestSupport.startLoggedIn(), 1);
        assertEquals("E2", player.getCurrentTitle());
        // A 1000 ms length followed by advancing 1000 ms plays E2 to its end, which should move
        // playback to index 2, E3 (3013.mp4).
        vlc(player).setLength(1000);
        vlc(player).advanceTime(1000);
        AppTestSupport.waitFor(() -> player.getCurrentIndex() == 2 && vlc(player).getMedia().getLocation().endsWith("3013.mp4"));
        vlc(player).setLength(1000);
        vlc(player).advanceTime(1000);
        ShadowLooper.idleMainLooper();
        // Ending E3, the last entry, must leave the index at 2 rather than wrap or move past the
        // end.
        assertEquals(2, player.getCurrentIndex());
    }

    @Test
    public void savedPositionOffersResumeAndRewindGoesBack() {
        HomeActivity home = AppTestSupport.startLoggedIn();
        VodPlayerActivity first = playEpisodes(home, 0);
        // Stores position 60000 ms for this URL, so playing it again offers to resume.
        StreamRepository.INSTANCE.saveSource(first.getCurrentUrl(), 60000L, 10);
        VodPlayerActivity player = playEpisodes(home, 0);
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView(), new ArrayList<>()).contains("Do you want to resume stream from last position"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A seek reaches the player once it plays.
        AppTestSupport.waitFor(() -> ((net.cydalor.gmediaplayervlc.VLCPlayer) player.findViewById(ViewIds.videoView)).isPlaying());
        // After the resume is accepted, playback starts at the saved 60000 ms.
        assertEquals(60000L, vlc(player).getTime());
        player.onKeyDown(KeyEvent.KEYCODE_MEDIA_REWIND, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_REWIND));
        // One rewind goes back 20000 ms, from 60000 to 40000.
        AppTestSupport.waitFor(() -> vlc(player).getTime() == 40000L);
    }

    @Test
    public void eachSeekLandsAndPlayPausePausesAfterThem() {
        VodPlayerActivity player = playEpisodes(AppTestSupport.startLoggedIn(), 0);
        AppTestSupport.waitFor(() -> ((net.cydalor.gmediaplayervlc.VLCPlayer) player.findViewById(ViewIds.videoView)).isPlaying());
        // A length of 3600000 ms is 3600 s, and the seek bar's max is counted in seconds, so it
        // must become 3600.
        vlc(player).setLength(3600000);
        SeekBar bar = player.findViewById(ViewIds.seekbar);
        AppTestSupport.waitFor(() -> bar.getMax() == 3600);
        player.onKeyDown(KeyEvent.KEYCODE_MEDIA_FAST_FORWARD, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_FAST_FORWARD));
        // One fast-forward from 0 moves 20000 ms, and the rewind below brings it back to 0.
        AppTestSupport.waitFor(() -> vlc(player).getTime() == 20000L);
        player.onKeyDown(KeyEvent.KEYCODE_MEDIA_REWIND, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_REWIND));
        AppTestSupport.waitFor(() -> vlc(player).getTime() == 0L);
        bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        // Progress is in seconds, so the expected seek in milliseconds is the progress times 1000.
        long target = bar.getProgress() * 1000L;
        assertTrue(target > 0);
        AppTestSupport.waitFor(() -> vlc(player).getTime() == target);
        // Play-pause is handled on key up here, and after the seeks it must pause playback.
        player.onKeyUp(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE));
        AppTestSupport.waitFor(() -> !vlc(player).isPlaying());
    }
}
