package com.brabetor.ltq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brabetor.core.data.Episode;
import com.brabetor.core.data.Prefs;
import com.brabetor.ltq.activity.HomeActivity;
import com.brabetor.ltq.activity.VodPlayerActivity;
import com.brabetor.ltq.fragment.TwoColumnFragment;
import com.brabetor.ltq.ui.PlayerUtilsKt;
import com.playbackiptvq.playbackiptvq.R;

import app.api.StreamRepository;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class VodTest {
    private static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    private static List<String> shown(Fragment f) {
        return f.getView() == null ? new ArrayList<>() : texts(f.getView(), new ArrayList<>());
    }

    private static Fragment content(FragmentManager fm, int id) {
        return fm.findFragmentById(id);
    }

    /** Home, with the menu's own first focus done. */
    private static TwoColumnFragment home(HomeActivity home) {
        AppTestSupport.waitFor(() -> Prefs.INSTANCE.getLastEpgUpdate() > 0 && home.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof androidx.fragment.app.DialogFragment));
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return (TwoColumnFragment) content(home.getSupportFragmentManager(), R.id.content);
    }

    private static View menuItem(TwoColumnFragment page, int position) {
        RecyclerView menu = page.getView().findViewById(ViewIds.recyclerView);
        return menu.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Movies (5) or Series (6) on Demand clicked from home: the catalogue showing its first category (0 is Favorites). */
    private static TwoColumnFragment catalog(int entry, String title) {
        HomeActivity home = AppTestSupport.startLoggedIn();
        menuItem(home(home), entry).performClick();
        ShadowLooper.idleMainLooper();
        TwoColumnFragment catalog = home(home);
        menuItem(catalog, 1).requestFocus();
        AppTestSupport.waitFor(() -> shown(catalog).contains(title));
        return catalog;
    }

    private static TwoColumnFragment catalog() {
        return catalog(5, "Zebra Run");
    }

    /** Clicks a card of the catalogue's grid: the detail page it opens. */
    private static Fragment openCard(TwoColumnFragment catalog, int position) {
        Fragment vod = content(catalog.getChildFragmentManager(), R.id.mainContent);
        RecyclerView grid = vod.getView().findViewById(ViewIds.recyclerView);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
        return content(catalog.getActivity().getSupportFragmentManager(), R.id.content);
    }

    private static List<String> grid(TwoColumnFragment catalog) {
        Fragment vod = content(catalog.getChildFragmentManager(), R.id.mainContent);
        List<String> titles = new ArrayList<>();
        if (shown(vod).stream().noneMatch(t -> t.startsWith("Sorted By: "))) titles.add("(not loaded)");
        for (String t : shown(vod)) if (Arrays.asList("Zebra Run", "Alpine Chase", "Quiet Harbour").contains(t)) titles.add(t);
        return titles;
    }

    @Test
    public void movieRowsShowTheMoviesByCategory() {
        HomeActivity home = AppTestSupport.startLoggedIn();
        TwoColumnFragment page = home(home);
        menuItem(page, 5).requestFocus();
        AppTestSupport.waitFor(() -> shown(page).contains("Drama") && shown(page).contains("Zebra Run"));
        List<String> t = shown(page);
        assertTrue(t.toString(), t.indexOf("Action") < t.indexOf("Alpine Chase") && t.indexOf("Alpine Chase") < t.indexOf("Zebra Run"));
        assertTrue(t.toString(), t.indexOf("Drama") < t.indexOf("Quiet Harbour") && t.indexOf("Zebra Run") < t.indexOf("Drama"));
    }

    @Test
    public void sortAToZOrdersTheGrid() {
        TwoColumnFragment catalog = catalog();
        catalog.getView().findViewById(ViewIds.btn3).performClick();
        ListView list = (ListView) Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(android.R.id.list);
        if (list == null) list = (ListView) Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        list.performItemClick(list.getChildAt(2), 2, 2);
        AppTestSupport.waitFor(() -> grid(catalog).equals(Arrays.asList("Alpine Chase", "Zebra Run")));
    }

    @Test
    public void searchFindsATitleAndBackClearsIt() {
        TwoColumnFragment catalog = catalog();
        catalog.getView().findViewById(ViewIds.btn2).performClick();
        ShadowLooper.idleMainLooper();
        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment) catalog.getParentFragmentManager().getFragments().get(1);
        EditText search = dialog.getDialog().findViewById(ViewIds.etSearch);
        search.setText("harb");
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        AppTestSupport.waitFor(() -> grid(catalog).equals(Arrays.asList("Quiet Harbour")));
        catalog.getActivity().onBackPressed();
        AppTestSupport.waitFor(() -> grid(catalog).contains("Zebra Run"));
    }

    @Test
    public void movieDetailShowsTheVendorInfo() {
        Fragment detail = openCard(catalog(), 0);
        AppTestSupport.waitFor(() -> shown(detail).contains("A chase over the mountains."));
    }

    @Test
    public void seriesDetailPlaysAnEpisodeListFromTheSeasons() {
        Fragment detail = openCard(catalog(6, "Harbour Files"), 0);
        AppTestSupport.waitFor(() -> shown(detail).contains("Detectives at the docks."));
        detail.getView().findViewById(ViewIds.btnSeasons).performClick();
        ShadowLooper.idleMainLooper();
        androidx.fragment.app.DialogFragment seasons = (androidx.fragment.app.DialogFragment) detail.getChildFragmentManager().getFragments().get(0);
        RecyclerView rows = seasons.getDialog().findViewById(ViewIds.rvData);
        assertEquals("Season 1", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txtRowHeader)).getText().toString());
        RecyclerView episodes = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rvEpisodes);
        episodes.findViewHolderForAdapterPosition(1).itemView.performClick();
        VodPlayerActivity player = AppTestSupport.next(detail.getActivity(), VodPlayerActivity.class);
        assertEquals("Harbour Files - S01E02", player.getCurrentTitle());
        assertTrue(player.getCurrentUrl(), player.getCurrentUrl().endsWith("/series/demo/demo123/3012.mp4"));
    }

    /** The favourite button of the detail shown, then BACK to the catalogue with its Favorites category focused. */
    private static TwoColumnFragment toggleFavoriteAndShowFavorites(Fragment detail) {
        HomeActivity home = (HomeActivity) detail.getActivity();
        detail.getView().findViewById(ViewIds.btnFavorite).performClick();
        home.onBackPressed();
        TwoColumnFragment catalog = home(home);
        menuItem(catalog, 0).requestFocus();
        ShadowLooper.idleMainLooper();
        return catalog;
    }

    @Test
    public void favoriteMovieIsListedUnderFavoritesUntilRemoved() {
        TwoColumnFragment catalog = toggleFavoriteAndShowFavorites(openCard(catalog(), 0));
        AppTestSupport.waitFor(() -> grid(catalog).equals(Arrays.asList("Alpine Chase")));
        TwoColumnFragment after = toggleFavoriteAndShowFavorites(openCard(catalog, 0));
        AppTestSupport.waitFor(() -> grid(after).isEmpty());
    }

    private static VodPlayerActivity playEpisodes(HomeActivity home, int index) {
        Episode[] episodes = new com.google.gson.Gson().fromJson(
                "[{id:3011,title:'E1',container_extension:'mp4'},{id:3012,title:'E2',container_extension:'mp4'},{id:3013,title:'E3',container_extension:'mp4'}]", Episode[].class);
        PlayerUtilsKt.openPlaylistWithPlayer(Arrays.asList(episodes), home, "", Prefs.INSTANCE.getUserInfo(), Prefs.INSTANCE.getSettings(), index);
        return AppTestSupport.next(home, VodPlayerActivity.class);
    }

    private static org.videolan.libvlc.MediaPlayer vlc(VodPlayerActivity player) {
        return net.cydalor.gmediaplayervlc.VLCPlayer.access$readMediaPlayer(player.findViewById(ViewIds.videoView));
    }

    @Test
    public void episodeListAdvancesToTheNextAndStopsAtTheLast() {
        VodPlayerActivity player = playEpisodes(AppTestSupport.startLoggedIn(), 1);
        assertEquals("E2", player.getCurrentTitle());
        vlc(player).setLength(1000);
        vlc(player).advanceTime(1000);
        AppTestSupport.waitFor(() -> player.getCurrentIndex() == 2 && vlc(player).getMedia().getLocation().endsWith("3013.mp4"));
        vlc(player).setLength(1000);
        vlc(player).advanceTime(1000);
        ShadowLooper.idleMainLooper();
        assertEquals(2, player.getCurrentIndex());
    }

    @Test
    public void savedPositionOffersResumeAndRewindGoesBack() {
        HomeActivity home = AppTestSupport.startLoggedIn();
        VodPlayerActivity first = playEpisodes(home, 0);
        StreamRepository.INSTANCE.saveSource(first.getCurrentUrl(), 60000L, 10);
        VodPlayerActivity player = playEpisodes(home, 0);
        ShadowLooper.idleMainLooper();
        androidx.fragment.app.DialogFragment dialog = null;
        for (Fragment f : player.getSupportFragmentManager().getFragments()) if (f instanceof androidx.fragment.app.DialogFragment) dialog = (androidx.fragment.app.DialogFragment) f;
        List<String> offer = texts(dialog.getDialog().getWindow().getDecorView(), new ArrayList<>());
        assertTrue(offer.toString(), offer.contains("Do you want to resume stream from last position"));
        ((androidx.appcompat.app.AlertDialog) dialog.getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(60000L, vlc(player).getTime());
        player.onKeyDown(KeyEvent.KEYCODE_MEDIA_REWIND, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_REWIND));
        AppTestSupport.waitFor(() -> vlc(player).getTime() == 40000L);
    }
}
