/*
 * Robolectric tests of the entries in the home's settings list and their effects elsewhere in the
 * app. settingsList focuses a home menu row until a SettingsFragment fills the home's mainContent.
 * clickSetting then clicks an entry and returns the view of the list's first child fragment, or
 * null. page returns the view that takes the list's place. openMultiScreen and playInSlot open the
 * two-screen player from the home popup and return the MediaPlayer a slot was given, so settings
 * can be checked against real playback. Each test sets home before any helper reads it.
 */
package com.brabetor.ltq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.runner.lifecycle.ActivityLifecycleCallback;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.brabetor.core.data.Category;
import com.brabetor.core.data.Prefs;
import com.brabetor.ltq.activity.HomeActivity;
import com.brabetor.ltq.activity.MultiScreenPlayerAcivity;
import com.brabetor.ltq.activity.SplashActivity;
import com.brabetor.ltq.receiver.SystemsBroadcastReceiver;
import com.brabetor.ltq.settings.SettingsFragment;
import com.brabetor.ltq.ui.AppPreferences;
import com.playbackiptvq.playbackiptvq.R;

import net.cydalor.gmediaplayervlc.VLCPlayer;

import io.realm.Realm;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.videolan.libvlc.MediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @After
    public void dismissPopups() {
        // Called after every test, whatever popups that test opened.
        AppTestSupport.dismissPopups();
    }

    /**
     * The helpers below all go through this field, so calling one before it is set throws a
     * NullPointerException.
     */
    private HomeActivity home;

    private static View row(RecyclerView list, int position) {
        // A RecyclerView only has view holders for rows it has laid out. The list is therefore
        // scrolled and the looper run before the holder is looked up; otherwise
        // findViewHolderForAdapterPosition could return null.
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static RecyclerView list(Fragment fragment) {
        // The home menu and the settings list both use the recyclerView id, each inside its own
        // fragment's view.
        return fragment.requireView().findViewById(ViewIds.recyclerView);
    }

    private Fragment homeFragment() {
        return home.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /** Focuses "My Settings" in the home menu and returns the settings list shown beside it. */
    private Fragment settingsList() {
        // Focus, not a click, is what makes the home show the settings list beside the menu.
        row(list(homeFragment()), 9).requestFocus();
        AppTestSupport.waitFor(() -> homeFragment().getChildFragmentManager().findFragmentById(R.id.mainContent) instanceof SettingsFragment);
        return homeFragment().getChildFragmentManager().findFragmentById(R.id.mainContent);
    }

    /** Clicks a settings entry and returns the dialog it opened, if any. */
    private View clickSetting(int position) {
        Fragment settings = settingsList();
        row(list(settings), position).performClick();
        ShadowLooper.idleMainLooper();
        // An entry's dialog is read as the settings list's first child fragment; with no child
        // fragment the result is null.
        return settings.getChildFragmentManager().getFragments().isEmpty() ? null
                : settings.getChildFragmentManager().getFragments().get(0).getView();
    }

    /** Clicks a settings entry that has a page and returns the view of the page shown beside the entries. */
    private View page(int position) {
        row(list(settingsList()), position).performClick();
        // Advances the main looper by 200 ms before waiting for the page to appear in mainContent.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        AppTestSupport.waitFor(() -> homeFragment().getChildFragmentManager().findFragmentById(R.id.mainContent) != null);
        return homeFragment().getChildFragmentManager().findFragmentById(R.id.mainContent).requireView();
    }

    /** Waits for the home's first load of the panel, then opens the 2-screen player from the home popup. */
    private ActivityController<MultiScreenPlayerAcivity> openMultiScreen() {
        AppTestSupport.waitFor(() -> Prefs.INSTANCE.getLastCacheUpdate() > 0);
        // The popup's first item is chosen by calling its click listener directly; that item is
        // expected to start the player with two screens.
        homeFragment().requireView().findViewById(ViewIds.btn4).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        Shadows.shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        Intent intent = Shadows.shadowOf(home).getNextStartedActivity();
        // getIntExtra falls back to 0, so a missing extra fails the check just as a wrong count
        // would.
        assertEquals(2, intent.getIntExtra("numOfScreens", 0));
        return Robolectric.buildActivity(MultiScreenPlayerAcivity.class, intent).setup();
    }

    /** Clicks a slot, picks a channel of the first category in the playlist popup; returns the slot's player. */
    private static MediaPlayer playInSlot(MultiScreenPlayerAcivity screens, int frame, int player, int channel) {
        screens.findViewById(frame).performClick();
        // Clicking the slot opens a playlist popup window, read as the latest one recorded for the
        // application.
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView channels = popup.getContentView().findViewById(ViewIds.rvChannels);
        // channel is a row index, so the adapter must hold more than channel items before that row
        // exists; for example, channel 1 needs at least two.
        AppTestSupport.waitFor(() -> channels.getAdapter() != null && channels.getAdapter().getItemCount() > channel);
        row(channels, channel).performClick();
        VLCPlayer view = screens.findViewById(player);
        // Both the MediaPlayer and its media must exist before returning, because callers read
        // getMedia right away.
        AppTestSupport.waitFor(() -> VLCPlayer.readMediaPlayer(view) != null && VLCPlayer.readMediaPlayer(view).getMedia() != null);
        return VLCPlayer.readMediaPlayer(view);
    }

    @Test
    public void timeFormatEntryChangesTheHomeClock() {
        home = AppTestSupport.startLoggedIn();
        TextView clock = home.findViewById(ViewIds.txtTime);
        // One click on entry 4 switches the clock to a 12-hour form such as 07:05 PM; a second
        // click returns it to a 24-hour form such as 19:05.
        clickSetting(4);
        AppTestSupport.waitFor(() -> clock.getText().toString().matches("\\d\\d:\\d\\d [AaPp][Mm]"));
        clickSetting(4);
        AppTestSupport.waitFor(() -> clock.getText().toString().matches("\\d\\d:\\d\\d"));
    }

    @Test
    public void streamFormatDialogChangesTheLiveUrlExtension() {
        home = AppTestSupport.startLoggedIn();
        // Choosing HLS and saving should change live URLs from .ts to .m3u8, which is checked on
        // stream 101 in the first slot.
        View dialog = clickSetting(3);
        dialog.findViewById(ViewIds.rbHls).performClick();
        dialog.findViewById(ViewIds.btnSave).performClick();
        MediaPlayer player = playInSlot(openMultiScreen().get(), ViewIds.videoFrame1, ViewIds.videoView1, 0);
        // The location is also the failure message, so a failure shows the URL that was played.
        assertTrue(player.getMedia().getLocation(), player.getMedia().getLocation().endsWith("/101.m3u8"));
    }

    @Test
    public void decoderPageChangesTheDecoderOfPlayers() {
        home = AppTestSupport.startLoggedIn();
        View decoder = page(7);
        decoder.findViewById(R.id.rbSoftwareDecoder).performClick();
        decoder.findViewById(ViewIds.btnSave).performClick();
        // Back and a looper run leave the decoder page before the multi-screen player is opened.
        home.onBackPressed();
        ShadowLooper.idleMainLooper();
        MediaPlayer player = playInSlot(openMultiScreen().get(), ViewIds.videoFrame1, ViewIds.videoView1, 0);
        // Choosing the software decoder should build the media with hardware decoding off.
        assertFalse(player.getMedia().isHWDecoderEnabled());
    }

    @Test
    public void parentalPinIsSetThenChangedOnlyWithTheRightOldPin() {
        home = AppTestSupport.startLoggedIn();
        AppPreferences prefs = new AppPreferences(home);
        // With no PIN yet, the entry's dialog has password and confirm fields. Once a PIN is set,
        // it opens a change dialog with old, new and confirm fields.
        View set = clickSetting(1);
        ((EditText) set.findViewById(ViewIds.etPassword)).setText("1234");
        ((EditText) set.findViewById(ViewIds.etConfirm)).setText("1234");
        set.findViewById(ViewIds.btnSave).performClick();
        assertTrue(prefs.checkParentalPin("1234"));
        View update = clickSetting(1);
        ((EditText) update.findViewById(ViewIds.etOldPassword)).setText("9999");
        ((EditText) update.findViewById(ViewIds.etNewPassword)).setText("5678");
        ((EditText) update.findViewById(ViewIds.etConfirmPassword)).setText("5678");
        update.findViewById(ViewIds.btnSave).performClick();
        // A wrong old PIN, 9999, leaves 1234 in place. The same dialog saves 5678 only after the
        // old field holds 1234.
        assertTrue(prefs.checkParentalPin("1234"));
        ((EditText) update.findViewById(ViewIds.etOldPassword)).setText("1234");
        update.findViewById(ViewIds.btnSave).performClick();
        assertTrue(prefs.checkParentalPin("5678"));
    }

    @Test
    public void bootOpensTheSplashOnlyWithAutoStartOn() {
        home = AppTestSupport.startLoggedIn();
        new SystemsBroadcastReceiver().onReceive(home.getApplication(), new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Before entry 0 is clicked, a boot broadcast starts no activity; after one click, the
        // same broadcast starts the splash screen.
        assertNull(Shadows.shadowOf(home.getApplication()).getNextStartedActivity());
        clickSetting(0);
        new SystemsBroadcastReceiver().onReceive(home.getApplication(), new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(SplashActivity.class.getName(), Shadows.shadowOf(home.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void multiScreenPlaysTwoChannelsMutedAndSoundFollowsFocus() {
        home = AppTestSupport.startLoggedIn();
        ActivityController<MultiScreenPlayerAcivity> controller = openMultiScreen();
        MultiScreenPlayerAcivity screens = controller.get();
        MediaPlayer first = playInSlot(screens, ViewIds.videoFrame1, ViewIds.videoView1, 0);
        MediaPlayer second = playInSlot(screens, ViewIds.videoFrame2, ViewIds.videoView2, 1);
        assertTrue(first.getMedia().getLocation().endsWith("/101.ts"));
        assertTrue(second.getMedia().getLocation().endsWith("/102.ts"));
        // Both slots play at volume 0 until one is focused. The focused slot then gets 100 and the
        // other returns to 0.
        AppTestSupport.waitFor(() -> first.isPlaying() && second.isPlaying());
        assertEquals(0, first.getVolume());
        assertEquals(0, second.getVolume());
        screens.findViewById(ViewIds.videoFrame2).requestFocus();
        AppTestSupport.waitFor(() -> second.getVolume() == 100);
        screens.findViewById(ViewIds.videoFrame1).requestFocus();
        AppTestSupport.waitFor(() -> first.getVolume() == 100 && second.getVolume() == 0);
        // Pausing and stopping the activity must stop both players.
        controller.pause().stop();
        AppTestSupport.waitFor(() -> !first.isPlaying() && !second.isPlaying());
    }

    @Test
    public void lockedCategoryIsHiddenFromThePlaylist() {
        home = AppTestSupport.startLoggedIn();
        MultiScreenPlayerAcivity screens = openMultiScreen().get();
        // Locks live category 2 in the default Realm before the playlist popup is opened, so the
        // popup is built with the lock already set.
        Realm.getDefaultInstance().where(Category.class).equalTo("type", "live").equalTo("categoryId", 2).findAll().get(0).setLocked(true);
        screens.findViewById(ViewIds.videoFrame1).performClick();
        View popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        TextView category = popup.findViewById(ViewIds.txtCategory);
        AppTestSupport.waitFor(() -> "All".contentEquals(category.getText()));
        java.util.List<String> seen = new java.util.ArrayList<>();
        // Four next-category clicks record four names. News must be among them, and Sports, the
        // locked category, must not.
        for (int i = 0; i < 4; i++) {
            popup.findViewById(ViewIds.btnNextCategory).performClick();
            ShadowLooper.idleMainLooper();
            seen.add(category.getText().toString());
        }
        // The list of names seen is the failure message.
        assertTrue(seen.toString(), seen.contains("News") && !seen.contains("Sports"));
    }

    @Test
    public void recordingPathPickerStoresTheChosenFolder() {
        home = AppTestSupport.startLoggedIn();
        File folder = new File(Environment.getExternalStorageDirectory(), "rec");
        folder.mkdirs();
        // Both storage permissions are granted before the folder picker is opened.
        Shadows.shadowOf(home.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        View path = page(2);
        path.findViewById(ViewIds.btnChangePath).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // The folder list is the first child of the dialog's custom view area.
        ListView folders = (ListView) ((ViewGroup) picker.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        // Clicks list position 1, expected to be the rec folder created above; the positive button
        // then stores it, and txtCurrentPath shows its absolute path.
        folders.performItemClick(null, 1, 1);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(folder.getAbsolutePath(), ((TextView) path.findViewById(ViewIds.txtCurrentPath)).getText().toString());
    }

    @Test
    public void themeChoiceRecreatesHomeInThatTheme() {
        home = AppTestSupport.startLoggedIn();
        RecyclerView themes = page(8).findViewById(ViewIds.rvThemes);
        List<Activity> created = new ArrayList<>();
        // The registry keeps its callbacks weakly: this one is held until it is removed.
        ActivityLifecycleCallback callback = (activity, stage) -> {
            if (stage == Stage.CREATED) {
                created.add(activity);
            }
        };
        ActivityLifecycleMonitorRegistry.getInstance().addLifecycleCallback(callback);
        // Clicking theme row 3 must recreate the home activity; the callback captures the new
        // instance, whose theme must be AppTheme_Red.
        row(themes, 3).performClick();
        ShadowLooper.idleMainLooper();
        // Removed right after the looper runs, so only activities created by this click are
        // recorded.
        ActivityLifecycleMonitorRegistry.getInstance().removeLifecycleCallback(callback);
        assertTrue(created.get(0) instanceof HomeActivity);
        assertEquals(R.style.AppTheme_Red, (int) Shadows.shadowOf(created.get(0)).callGetThemeResId());
    }

    @Test
    public void playerChoiceIsKeptOnlyWhenThatPlayerIsInstalled() {
        home = AppTestSupport.startLoggedIn();
        View players = page(6);
        players.findViewById(R.id.rbVlcPlayer).performClick();
        players.findViewById(ViewIds.btnSave).performClick();
        // Saving VLC while org.videolan.vlc is not installed keeps Default. After the install,
        // saving the same choice stores VLC.
        assertEquals("Default", new AppPreferences(home).getLivePlayer());
        AppTestSupport.install("org.videolan.vlc");
        players.findViewById(ViewIds.btnSave).performClick();
        assertEquals("VLC", new AppPreferences(home).getLivePlayer());
    }
}
