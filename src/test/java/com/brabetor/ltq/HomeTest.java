/*
 * Each test starts from an emptied Realm store and a freshly logged-in HomeActivity, then waits
 * until the guide has been stored and no dialog fragment is left before idling the looper for a
 * second. The helpers reach the HomeFragment in R.id.content and focus its side-menu entries to
 * bring sub-pages into R.id.mainContent. Toolbar buttons open two kinds of popup: plain popup
 * windows, clicked by list position, and PopupMenus, chosen by item id. Assertions read Realm
 * counts, view text, confirmation dialogs, and the activities and intents that Robolectric's
 * shadows recorded.
 */
package com.brabetor.ltq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brabetor.core.data.Account;
import com.brabetor.core.data.Category;
import com.brabetor.core.data.EpgEvent;
import com.brabetor.core.data.Favorite;
import com.brabetor.core.data.Prefs;
import com.brabetor.core.data.Stream;
import com.brabetor.ltq.activity.HomeActivity;
import com.brabetor.ltq.activity.LoginActivity;
import com.brabetor.ltq.activity.SplashActivity;
import com.brabetor.ltq.activity.VideoSplashActivity;
import com.brabetor.ltq.home.HomeFragment;
import com.playbackiptvq.playbackiptvq.R;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

/** Home screen: catalogue sync, TV guide load, side menu, toolbar popups, clock, account, logout and exit. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @After
    public void dismissPopups() {
        AppTestSupport.dismissPopups();
    }

    private HomeActivity home;

    @Before
    public void setUp() {
        // Empties the whole store, so the counts asserted below come only from this test's login.
        Realm.getDefaultInstance().executeTransaction(r -> r.deleteAll());
        home = AppTestSupport.startLoggedIn();
        // Setup goes on only once the guide timestamp is set and every DialogFragment on the
        // activity has closed.
        AppTestSupport.waitFor(() -> Prefs.INSTANCE.getLastEpgUpdate() > 0 && !dialogShowing());
        // Lets the menu's delayed first focus happen.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }

    private static long count(Class<?> type, String field, String value) {
        // Counts the rows of a Realm type whose string field equals the value.
        return Realm.getDefaultInstance().where(type).equalTo(field, value).count();
    }

    private boolean dialogShowing() {
        // True while any DialogFragment is attached to the activity's fragment manager. The tests
        // use it to tell when loading has ended.
        return home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof androidx.fragment.app.DialogFragment);
    }

    private HomeFragment homeFragment() {
        return (HomeFragment) home.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    private View menuEntry(String title) {
        return AppTestSupport.menuEntry(homeFragment(), title);
    }

    /** Focuses a menu entry and waits for the sub-page it shows (named by its class). */
    private View focus(String title, String page) {
        HomeFragment fragment = homeFragment();
        // Focus alone, with no click, swaps the sub-page shown next to the menu.
        menuEntry(title).requestFocus();
        AppTestSupport.waitFor(() -> {
            Fragment shown = fragment.getChildFragmentManager().findFragmentById(R.id.mainContent);
            // Compares the simple class name, because two entries can show the same class, such as
            // VodFragment for movies and series.
            return shown != null && shown.getView() != null && shown.getClass().getSimpleName().equals(page);
        });
        return fragment.getChildFragmentManager().findFragmentById(R.id.mainContent).getView();
    }

    private void clickPopupItem(View button, int index) {
        button.performClick();
        // Assumes the latest popup window's content is a ListView; its position is passed as the
        // item id as well.
        ListView list = (ListView) Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
    }

    private void clickThemedPopupItem(View button, int id) {
        button.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Looks the item up by its menu id and calls the listener, which is what choosing it would
        // run.
        Shadows.shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(id));
    }

    private AlertDialog confirmDialog(String message) {
        // Waits until the newest dialog is an AlertDialog that is showing, then checks its message
        // text.
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    @Test
    public void loginFillsStoreAndGuideAndShowsMenu() {
        // The counts are those of the catalogue the login loads: three live and three movie
        // streams, two favorites, four live categories and six guide events.
        assertEquals(3, count(Stream.class, "streamType", "live"));
        assertEquals(3, count(Stream.class, "streamType", "movie"));
        assertEquals(2, Realm.getDefaultInstance().where(Favorite.class).count());
        assertEquals(2 + 2, count(Category.class, "type", "live"));
        // The category with id -1 is named "All".
        assertEquals("All", Realm.getDefaultInstance().where(Category.class).equalTo("categoryId", -1).findFirst().getName());
        assertEquals(6, Realm.getDefaultInstance().where(EpgEvent.class).count());
        assertEquals(3, Realm.getDefaultInstance().where(Stream.class).equalTo("streamId", 101).findFirst().getEvents().size());
        // The home menu lists twelve entries.
        assertEquals(12, ((RecyclerView) homeFragment().getView().findViewById(ViewIds.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void dailyCheckSkipsSyncAndUpdatePopupForcesIt() {
        Realm.getDefaultInstance().executeTransaction(r -> r.delete(Stream.class));
        Realm.getDefaultInstance().executeTransaction(r -> r.delete(EpgEvent.class));
        // With streams and events deleted, a second start within the day is expected to skip the
        // sync and leave the store empty.
        home = AppTestSupport.startLoggedIn();
        AppTestSupport.waitFor(() -> !dialogShowing());
        assertEquals(0, Realm.getDefaultInstance().where(Stream.class).count());
        // Entry 0 of btn1's popup updates the playlist and restores the six streams; entry 1
        // reloads the six guide events and links three of them back to stream 101.
        clickPopupItem(homeFragment().getView().findViewById(ViewIds.btn1), 0);
        AppTestSupport.waitFor(() -> Realm.getDefaultInstance().where(Stream.class).count() == 6 && !dialogShowing());
        clickPopupItem(homeFragment().getView().findViewById(ViewIds.btn1), 1);
        AppTestSupport.waitFor(() -> Realm.getDefaultInstance().where(EpgEvent.class).count() == 6 && !dialogShowing());
        assertEquals(3, Realm.getDefaultInstance().where(Stream.class).equalTo("streamId", 101).findFirst().getEvents().size());
        assertEquals(6, Realm.getDefaultInstance().where(Stream.class).count());
    }

    @Test
    public void updatePlaylistKeepsTheUsersSeriesState() {
        Favorite series = Realm.getDefaultInstance().where(Favorite.class).equalTo("seriesId", 301).findFirst();
        Realm.getDefaultInstance().executeTransaction(r -> {
            // Gives series 301 a favorite flag, pin index, watch state and stop time, which must
            // outlast the playlist update.
            series.setFavorite(true);
            series.setPinIndex(2);
            series.setWatchState(1);
            series.setStopTime(5000L);
        });
        // Entry 0 of btn1's popup reloads the playlist.
        clickPopupItem(homeFragment().getView().findViewById(ViewIds.btn1), 0);
        AppTestSupport.waitFor(() -> Realm.getDefaultInstance().where(Favorite.class).equalTo("seriesId", 301).findFirst() != series && !dialogShowing());
        Favorite after = Realm.getDefaultInstance().where(Favorite.class).equalTo("seriesId", 301).findFirst();
        assertTrue(after.isFavorite());
        assertEquals(2, after.getPinIndex());
        assertEquals(1, after.getWatchState());
        assertEquals(5000L, after.getStopTime());
    }

    @Test
    public void menuFocusShowsSubPagesAndClickOpensFullScreens() {
        // Pairs of a menu title and the class of the sub-page that focusing it shows; "Home" shows
        // LiveTvFragment.
        String[][] pages = {{"TV Guide", "EpgFragment"}, {"Sports Schedule", "SportsScheduleFragment"},
                {"Recordings", "RecordingsFragment"}, {"Catchup TV", "CatchUpFragment"}, {"Movies on Demand", "VodFragment"},
                {"Series on Demand", "VodFragment"}, {"App Store", "ChannelFragment"}, {"My Account", "AccountFragment"},
                {"My Settings", "SettingsFragment"}, {"Help", "HelpFragment"}, {"Home", "LiveTvFragment"}};
        for (String[] page : pages) {
            focus(page[0], page[1]);
        }
        // Entries whose click opens a full screen, each paired with that screen's class.
        String[][] screens = {{"TV Guide", "TvGuideFragment"}, {"Catchup TV", "CatchUpListFragment"}, {"Movies on Demand", "CatalogFragment"},
                {"Series on Demand", "CatalogFragment"}, {"My Settings", "SettingsPageFragment"}};
        for (String[] screen : screens) {
            menuEntry(screen[0]).performClick();
            AppTestSupport.waitFor(() -> !(home.getSupportFragmentManager().findFragmentById(R.id.content) instanceof HomeFragment));
            assertEquals(screen[1], home.getSupportFragmentManager().findFragmentById(R.id.content).getClass().getSimpleName());
            // Popping the back stack brings the home page back before the next entry is clicked.
            home.getSupportFragmentManager().popBackStack();
            AppTestSupport.waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.content) instanceof HomeFragment);
        }
    }

    @Test
    public void accountPageShowsStandInExpiryOrUnlimited() {
        View page = focus("My Account", "AccountFragment");
        assertEquals("demo", ((TextView) page.findViewById(ViewIds.txtUsername)).getText().toString());
        assertEquals("Active", ((TextView) page.findViewById(ViewIds.txtAccountStatus)).getText().toString());
        // The timestamp is in seconds, so it is multiplied by 1000 for Date; "MMMMM" gives the
        // full month name.
        String expiry = new SimpleDateFormat("MMMMM dd, yyyy").format(new Date(1924992000L * 1000));
        assertEquals(expiry, ((TextView) page.findViewById(ViewIds.txtExpiryDate)).getText().toString());
        // The panel gives no exp_date for an account without end.
        Prefs.INSTANCE.saveAccount(new com.google.gson.Gson().fromJson("{\"username\":\"demo\",\"exp_date\":null}", Account.class));
        // Moving away and back makes the account page show again, now with the account saved
        // without an end date.
        focus("Help", "HelpFragment");
        assertEquals("Unlimited", ((TextView) focus("My Account", "AccountFragment").findViewById(ViewIds.txtExpiryDate)).getText().toString());
    }

    @Test
    public void clockFollowsTimeFormatAndLabelShowsSubscriptionEnd() {
        // The label uses the same end timestamp, formatted as day/month/year.
        String end = new SimpleDateFormat("dd/MM/yyyy").format(new Date(1924992000L * 1000));
        assertEquals("Your subscription ends on " + end, ((TextView) home.findViewById(ViewIds.txtSubscription)).getText().toString());
        TextView time = home.findViewById(ViewIds.txtTime);
        // The clock picks up a new time format without a restart; the 12-hour form adds AM or PM.
        com.brabetor.ltq.activity.HomeActivity.getPrefs(home).setTimeFormat(24);
        AppTestSupport.waitFor(() -> time.getText().toString().matches("\\d\\d:\\d\\d"));
        com.brabetor.ltq.activity.HomeActivity.getPrefs(home).setTimeFormat(12);
        AppTestSupport.waitFor(() -> time.getText().toString().matches("\\d\\d:\\d\\d [AP]M"));
        assertTrue(((TextView) home.findViewById(ViewIds.txtDate)).getText().length() > 0);
    }

    @Test
    public void logoutClearsStoreAndNextStartAsksForLogin() {
        // Item id 1 of btn2's popup asks to log out; only the positive button goes on.
        clickThemedPopupItem(homeFragment().getView().findViewById(ViewIds.btn2), 1);
        confirmDialog("Are you sure, you want to logout?").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitFor(() -> home.isFinishing());
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, Realm.getDefaultInstance().where(Stream.class).count());
        // A cold start through the video splash and splash screens must end at login, since logout
        // cleared the account.
        VideoSplashActivity intro = Robolectric.buildActivity(VideoSplashActivity.class).setup().get();
        SplashActivity splash = AppTestSupport.next(intro, SplashActivity.class);
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // Logging in again fills the store again, without waiting a day.
        home = AppTestSupport.startLoggedIn();
        AppTestSupport.waitFor(() -> Realm.getDefaultInstance().where(Stream.class).count() == 6);
    }

    @Test
    public void exitFromPowerPopupAndLongBack() {
        // Item id 2 of btn2's popup asks to exit; the negative button closes the dialog and keeps
        // the app running.
        clickThemedPopupItem(homeFragment().getView().findViewById(ViewIds.btn2), 2);
        confirmDialog("Are you sure, you want exit?").getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppTestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // A long BACK press brings up the same exit dialog, and its positive button finishes the
        // activity.
        home.onKeyLongPress(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        confirmDialog("Are you sure, you want exit?").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitFor(() -> home.isFinishing());
    }

    @Test
    public void backLeavesAFullScreenThenTheApp() {
        menuEntry("TV Guide").performClick();
        AppTestSupport.waitFor(() -> !(home.getSupportFragmentManager().findFragmentById(R.id.content) instanceof HomeFragment));
        // The first back returns from the full-screen guide to the home page, and the second back
        // closes the activity.
        home.onBackPressed();
        AppTestSupport.waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.content) instanceof HomeFragment);
        assertTrue(!home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void vpnAndMultiScreenButtonsReachTheirHandlers() {
        // btn3 adds a VpnConfigDialog as a child fragment of the home page.
        homeFragment().getView().findViewById(ViewIds.btn3).performClick();
        AppTestSupport.waitFor(() -> homeFragment().getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof com.brabetor.ltq.dialogs.VpnConfigDialog));
        // Item id 2 of btn4's popup starts the multi-screen player with four screens.
        clickThemedPopupItem(homeFragment().getView().findViewById(ViewIds.btn4), 2);
        Intent intent = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(com.brabetor.ltq.activity.MultiScreenPlayerAcivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(4, intent.getIntExtra("numOfScreens", 0));
    }
}
