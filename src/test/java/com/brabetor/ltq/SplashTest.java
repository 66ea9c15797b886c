/*
 * Runs the splash and login flow under Robolectric against the server from
 * AppTestSupport.server(), and checks which dialog or next activity each case leads to. Most tests
 * save credentials in Prefs and then build SplashActivity, whose startup does the account check.
 * The results arrive later, so the tests poll with AppTestSupport.waitFor instead of asserting at
 * once. Two tests change shared inputs (the server's update version_code and the panel.url system
 * property), and tearDown puts both back after every test.
 */
package com.brabetor.ltq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.brabetor.core.data.Account;
import com.brabetor.core.data.Prefs;
import com.brabetor.ltq.activity.HomeActivity;
import com.brabetor.ltq.activity.LoginActivity;
import com.brabetor.ltq.activity.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.zip.ZipFile;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * The server whose JSON data the update test edits in place, so tearDown must undo the edit.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
    }

    @After
    public void tearDown() {
        // Puts version_code back to 1, undoing the 58 that
        // newerVersionShowsUpdateDialogAndDownloadsApk sets.
        server.data().getAsJsonObject("vendor").getAsJsonObject("update").addProperty("version_code", 1);
        // Points panel.url back at the server, undoing the unreachable address that
        // serverDownGivesConnectionDialog sets.
        System.setProperty("panel.url", server.panelUrl());
    }

    /**
     * Saves the account before the activity is built, because SplashActivity reads the stored
     * credentials when it starts. setup() drives it through create, start and resume.
     */
    private SplashActivity splashWith(String username, String password) {
        Account account = new Account();
        account.setUsername(username);
        account.setPassword(password);
        Prefs.INSTANCE.saveAccount(account);
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private static AlertDialog dialog() {
        // The login check finishes after setup() returns, so this waits until the newest dialog is
        // a showing AlertDialog before casting it.
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message(Dialog dialog) {
        // Reads the alert's built-in message view (android.R.id.message), not a view from the
        // app's layout.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void validLoginReachesHome() {
        // Starts one step earlier than the other tests: it types the credentials into
        // LoginActivity and expects the login to hand over to SplashActivity.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(ViewIds.etUsername)).setText("demo");
        ((EditText) login.findViewById(ViewIds.etPassword)).setText("demo123");
        login.findViewById(ViewIds.btnLogin).performClick();
        SplashActivity splash = AppTestSupport.next(login, SplashActivity.class);
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity below can
        // still take it.
        AppTestSupport.waitFor(() -> Shadows.shadowOf(splash).peekNextStartedActivity() != null);
        Intent home = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("Active", Prefs.INSTANCE.getUserInfo().getStatus());
        // getPort is read through String.valueOf and parseInt, so the comparison holds whatever
        // type the port is stored as.
        assertEquals(server.port(), Integer.parseInt(String.valueOf(Prefs.INSTANCE.getSettings().getPort())));
    }

    @Test
    public void wrongPasswordGivesInvalidLoginDialog() {
        splashWith("demo", "wrong");
        assertEquals("Invalid login details. Please try again with correct login details", message(dialog()));
    }

    @Test
    public void expiredAccountGivesExpiredDialogThatStays() {
        SplashActivity splash = splashWith("lapsed", "lapsed123");
        AlertDialog dialog = dialog();
        assertTrue(message(dialog).startsWith("Your account is expired"));
        // The positive button does not leave the expired state. Another dialog with the same
        // message must appear in place of this one.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Requires a different dialog instance, so the first dialog still showing cannot satisfy
        // the wait.
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(message(ShadowDialog.getLatestDialog()).startsWith("Your account is expired"));
        // null means the expired account never opened another activity.
        assertEquals(null, Shadows.shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void serverDownGivesConnectionDialog() {
        // Port 9 on the loopback address, so the connection fails and the splash shows its
        // connection error.
        System.setProperty("panel.url", "http://127.0.0.1:9");
        splashWith("demo", "demo123");
        assertEquals("Couldn't connect to server. Please try again", message(dialog()));
    }

    @Test
    public void newerVersionShowsUpdateDialogAndDownloadsApk() throws Exception {
        // An advertised version_code of 58 makes the splash offer an update. tearDown restores 1.
        server.data().getAsJsonObject("vendor").getAsJsonObject("update").addProperty("version_code", 58);
        SplashActivity splash = splashWith("demo", "demo123");
        AlertDialog dialog = dialog();
        assertEquals("Update Available", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        Button download = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Download", download.getText().toString());
        // The permission is granted before the click, so the download goes ahead with no
        // permission prompt.
        Shadows.shadowOf(splash.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        download.performClick();
        AppTestSupport.waitFor(() -> Shadows.shadowOf(splash).peekNextStartedActivity() != null);
        Intent install = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = SplashActivity.getApkFile(splash);
        // Opening the file as a zip and finding AndroidManifest.xml shows that the download is a
        // package archive, not an error body saved to disk.
        try (ZipFile zip = new ZipFile(apk)) {
            assertTrue(zip.getEntry("AndroidManifest.xml") != null);
        }
    }
}
