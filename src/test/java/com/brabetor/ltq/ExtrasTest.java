/*
 * Robolectric tests that log in through AppTestSupport, open Home and drive four features from it:
 * the VPN button, whose tint shows the connection state, the App Store list, the notifications
 * page and the sports schedule web page. startHome writes the VPN credentials into AppPreferences
 * before logging in, so the button either connects at once or asks for them first. focusMenu opens
 * side-menu pages by focusing their rows and waits for the page fragment in mainContent. The
 * @After method stops any active VPN and disposes HomeActivity's VPN UI logic, so the next test
 * does not inherit a connection.
 */
package com.brabetor.ltq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brabetor.ltq.activity.HomeActivity;
import com.brabetor.ltq.base.HelpFragment;
import com.brabetor.ltq.dialogs.VpnConfigDialog;
import com.brabetor.ltq.home.ChannelFragment;
import com.brabetor.ltq.home.HomeFragment;
import com.brabetor.ltq.home.NotificationsFragment;
import com.brabetor.ltq.home.SportsScheduleFragment;
import com.brabetor.ltq.ui.AppPreferences;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobProxy;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.JobCat;
import com.playbackiptvq.playbackiptvq.R;

import de.blinkt.openvpn.core.VpnStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

/** VPN button, App Store, notifications and the sports schedule, reached from Home. */
@RunWith(RobolectricTestRunner.class)
public class ExtrasTest {
    private HomeActivity home;

    @After
    public void stopVpn() {
        if (VpnStatus.isVPNActive()) {
            de.blinkt.openvpn.OpenVpnApi.stopVpn(null);
        }
        if (home != null) {
            // Still null when a test failed before startLoggedIn returned, so the dispose is
            // skipped.
            HomeActivity.getVpnUiLogic(home).dispose();
        }
    }

    /**
     * Empty strings make the VPN button open the credentials dialog instead of connecting.
     */
    private HomeFragment startHome(String vpnUser, String vpnPassword) {
        AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        prefs.setVpnUser(vpnUser);
        prefs.setVpnPassword(vpnPassword);
        home = AppTestSupport.startLoggedIn();
        return (HomeFragment) home.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /** Whether the VPN button has this tint, as HomeFragment sets it. */
    private static boolean tinted(HomeFragment fragment, int color) {
        // PorterDuffColorFilter compares color and mode, so this matches only an SRC_ATOP tint of
        // exactly this color.
        return new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
                .equals(((ImageView) fragment.getView().findViewById(ViewIds.btn3)).getColorFilter());
    }

    /** Focuses the side-menu row with this title and waits for its page. */
    private static <T extends Fragment> T focusMenu(HomeFragment fragment, String title, Class<T> page) {
        View row = AppTestSupport.menuEntry(fragment, title);
        // The loading dialogs of the catalogue and guide take the focus while they show: focus the row again then.
        View menuRow = row;
        // While the page is missing, a lost focus is requested again; the trailing && false keeps
        // the condition false, so waitFor goes on looping until the page itself appears.
        AppTestSupport.waitFor(() -> page.isInstance(fragment.getChildFragmentManager().findFragmentById(R.id.mainContent))
                || !menuRow.hasFocus() && menuRow.requestFocus() && false);
        // The wait above guarantees that mainContent holds an instance of page, so the cast cannot
        // fail.
        return page.cast(fragment.getChildFragmentManager().findFragmentById(R.id.mainContent));
    }

    /**
     * Walks the tree depth-first with the parent before its children and the children in index
     * order, so results follow layout order. In the dialog test, index 0 is therefore the user
     * field and index 1 the password field.
     */
    private static List<View> find(View root, java.util.function.Predicate<View> match) {
        List<View> found = new ArrayList<>();
        if (match.test(root)) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), match));
            }
        }
        return found;
    }

    @Test
    public void vpnButtonWithCredentialsConnectsToVendorServerForSixHours() throws Exception {
        HomeFragment fragment = startHome("vpnuser", "vpnpass");
        // With credentials already stored, the click connects directly without showing a dialog.
        fragment.getView().findViewById(ViewIds.btn3).performClick();
        AppTestSupport.waitFor(() -> tinted(fragment, Color.GREEN));
        // The bundled profile reached OpenVPN with the vendor's server address in it.
        assertEquals("Connected to localhost", VpnStatus.getLastCleanLogMessage(null));
        Set<JobRequest> jobs = JobManager.instance().getAllJobRequestsForTag("vpn-job");
        // Exactly one job carries the vpn-job tag, so a press does not schedule a duplicate.
        assertEquals(1, jobs.size());
        JobRequest job = jobs.iterator().next();
        // Six hours is 21,600,000 ms, the delay before the job runs.
        assertEquals(TimeUnit.HOURS.toMillis(6), job.getStartMs());
        // After six hours the job turns the VPN off and the button turns white again.
        new JobProxy.Common(home, new JobCat("test"), job.getJobId()).executeJobRequest(job, null);
        // JobProxy.Common runs the job synchronously, so the VPN is already off when this line
        // runs.
        assertFalse(VpnStatus.isVPNActive());
        AppTestSupport.waitFor(() -> tinted(fragment, Color.WHITE));
        // The job request is gone after it runs, so nothing stays scheduled.
        assertTrue(JobManager.instance().getAllJobRequestsForTag("vpn-job").isEmpty());
    }

    @Test
    public void vpnButtonWithoutCredentialsAsksForThemAndThenConnects() {
        HomeFragment fragment = startHome("", "");
        fragment.getView().findViewById(ViewIds.btn3).performClick();
        // Without stored credentials the click opens VpnConfigDialog as a child fragment of Home.
        AppTestSupport.waitFor(() -> fragment.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof VpnConfigDialog));
        assertFalse(VpnStatus.isVPNActive());
        Dialog dialog = ((DialogFragment) fragment.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof VpnConfigDialog).findFirst().get()).getDialog();
        List<View> fields = find(dialog.getWindow().getDecorView(), v -> v instanceof EditText);
        ((EditText) fields.get(0)).setText("vpnuser");
        ((EditText) fields.get(1)).setText("vpnpass");
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitFor(() -> tinted(fragment, Color.GREEN));
        // The dialog saved the typed values to preferences before connecting.
        assertEquals("vpnuser", new AppPreferences(home).getVpnUser());
        assertEquals("vpnpass", new AppPreferences(home).getVpnPassword());
        // A second press turns it off.
        fragment.getView().findViewById(ViewIds.btn3).performClick();
        AppTestSupport.waitFor(() -> tinted(fragment, Color.WHITE));
        assertFalse(VpnStatus.isVPNActive());
    }

    @Test
    public void appStoreListsVendorAppsAndLaunchesOrOffersInstall() {
        // The App Store page is a ChannelFragment reached through its side-menu row.
        ChannelFragment store = focusMenu(startHome("", ""), "App Store", ChannelFragment.class);
        RecyclerView list = store.getView().findViewById(ViewIds.recyclerView);
        // Both counts must reach 2: the adapter's items and the laid-out children, because
        // getChildAt is used below.
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        // Banners come from the vendor through Glide.
        AppTestSupport.waitFor(() -> ((ImageView) list.getChildAt(0).findViewById(R.id.image)).getDrawable() != null);
        // The first app is installed: a click launches it.
        AppTestSupport.install("org.standin.player");
        list.getChildAt(0).performClick();
        Intent started = Shadows.shadowOf(home).getNextStartedActivity();
        // A launch intent may name a component or only a package, so either form is accepted.
        assertEquals("org.standin.player", started.getComponent() != null ? started.getComponent().getPackageName() : started.getPackage());
        // The second is not: a click offers to install it from the vendor.
        list.getChildAt(1).performClick();
        // The install prompt appears as the first child fragment of the store page.
        AppTestSupport.waitFor(() -> !store.getChildFragmentManager().getFragments().isEmpty());
        AlertDialog dialog = (AlertDialog) ((DialogFragment) store.getChildFragmentManager().getFragments().get(0)).getDialog();
        assertEquals("Install Stand-in Radio", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // peekNextStartedActivity leaves the intent in place, so the getNextStartedActivity call
        // below still returns it.
        AppTestSupport.waitFor(() -> Shadows.shadowOf(home).peekNextStartedActivity() != null);
        started = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // The download address is built from the panel.url property that AppTestSupport sets, with
        // /vendor/app-update.apk appended.
        assertEquals(System.getProperty("panel.url") + "/vendor/app-update.apk", started.getDataString());
    }

    @Test
    public void notificationsListVendorEntries() {
        HomeFragment fragment = startHome("", "");
        // Opened a second time: the stored list still holds each entry once.
        List<View> titles = new ArrayList<>();
        // The first visit fills the list. The second goes through Help first, so Notifications is
        // opened again and loads its entries a second time.
        for (int visit = 0; visit < 2; visit++) {
            if (visit == 1) {
                focusMenu(fragment, "Help", HelpFragment.class);
            }
            // The menu's first focus may show its own page after this one: focus the entry again until its rows stay.
            AppTestSupport.waitFor(() -> {
                // focusMenu runs inside the retry, so each pass focuses the row again and waits
                // for the page before counting rows.
                NotificationsFragment page = focusMenu(fragment, "Notifications", NotificationsFragment.class);
                // Cleared on every pass, so only the rows of the latest page are counted.
                titles.clear();
                if (page != null && page.getView() != null) {
                    titles.addAll(find(page.getView(), v -> v.getId() == R.id.txtTitle));
                }
                return !titles.isEmpty();
            });
        }
        // Two titles after two visits shows that the second load added no duplicates.
        assertEquals(2, titles.size());
        assertEquals("Maintenance", ((TextView) titles.get(0)).getText().toString());
        assertEquals("New channels", ((TextView) titles.get(1)).getText().toString());
    }

    @Test
    public void sportsScheduleShowsThemedPageAndBackStepsThroughItsHistory() {
        // The theme is set before Home starts; the assertions below expect red to appear in the
        // page as #ff0000.
        new AppPreferences(RuntimeEnvironment.getApplication()).setDefaultTheme("red");
        HomeFragment fragment = startHome("", "");
        SportsScheduleFragment sports = focusMenu(fragment, "Sports Schedule", SportsScheduleFragment.class);
        WebView web = sports.getView().findViewById(ViewIds.webView);
        ShadowWebView shadow = Shadows.shadowOf(web);
        assertTrue(shadow.getLastLoadData().data.contains("background:#ff0000"));
        // The {first_color} placeholder must have been replaced in the loaded HTML.
        assertFalse(shadow.getLastLoadData().data.contains("{first_color}"));
        // A link was followed inside the page: BACK returns to the schedule and the page stays.
        shadow.pushEntryToHistory("schedule");
        // Two history entries let the WebView go back, so BACK is consumed by the page.
        shadow.pushEntryToHistory("event");
        home.onBackPressed();
        assertEquals(1, shadow.getGoBackInvocations());
        // The schedule page is still shown, so BACK did not leave it.
        assertTrue(fragment.getChildFragmentManager().findFragmentById(R.id.mainContent) instanceof SportsScheduleFragment);
    }
}
