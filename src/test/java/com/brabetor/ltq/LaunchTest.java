/*
 * Robolectric tests of the app's launch: each test walks from the intro video screen to the splash
 * and then to the login screen. It then checks what the form shows, what a login click with an
 * empty username does, and how remembered credentials fill the form. AppTestSupport.server() runs
 * before every test, and every test reaches its LoginActivity through startToLogin.
 */
package com.brabetor.ltq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.brabetor.core.data.Prefs;
import com.brabetor.ltq.activity.LoginActivity;
import com.brabetor.ltq.activity.SplashActivity;
import com.brabetor.ltq.activity.VideoSplashActivity;
import com.brabetor.ltq.ui.AppPreferences;

import kotlin.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @org.junit.Before
    public void setUp() {
        // Runs before each test, so every launch below starts from the same AppTestSupport server
        // setup.
        AppTestSupport.server();
    }

    /**
     * Follows the launch in a fixed order: the intro screen is set up here, then
     * AppTestSupport.next takes each screen along with the class expected after it.
     */
    private LoginActivity startToLogin() {
        VideoSplashActivity intro = Robolectric.buildActivity(VideoSplashActivity.class).setup().get();
        SplashActivity splash = AppTestSupport.next(intro, SplashActivity.class);
        return AppTestSupport.next(splash, LoginActivity.class);
    }

    /** Also the README's "start the app" command: it prints what the screen shows. */
    @Test
    public void startWithoutAccountEndsOnLoginForm() {
        LoginActivity login = startToLogin();
        System.out.println("Screen: " + login.getClass().getSimpleName());
        printTexts(login.getWindow().getDecorView());
        assertEquals(View.VISIBLE, login.findViewById(ViewIds.etUsername).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(ViewIds.btnLogin).getVisibility());
    }

    /**
     * Walks the view tree depth first; groups are only descended into. A leaf TextView, EditText
     * included, is printed only while shown, with its text, or with its hint in brackets when the
     * text is empty.
     */
    private static void printTexts(View view) {
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                printTexts(((android.view.ViewGroup) view).getChildAt(i));
            }
        } else if (view instanceof android.widget.TextView && view.isShown()) {
            android.widget.TextView text = (android.widget.TextView) view;
            System.out.println("  " + view.getClass().getSimpleName() + ": " + (text.length() > 0 ? text.getText() : "[" + text.getHint() + "]"));
        }
    }

    @Test
    public void emptyUsernameShowsFieldErrorAndStoresNothing() {
        LoginActivity login = startToLogin();
        ((EditText) login.findViewById(ViewIds.etPassword)).setText("secret");
        login.findViewById(ViewIds.btnLogin).performClick();
        // getError returns a CharSequence, so String.valueOf makes it comparable as a string; with
        // no error set, the check would compare against "null".
        assertEquals("Please enter username", String.valueOf(((EditText) login.findViewById(ViewIds.etUsername)).getError()));
        assertEquals("", Prefs.INSTANCE.getUserInfo().getUsername());
        // No activity was started, so the rejected click kept the user on the login form.
        assertNull(Shadows.shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void rememberedAccountPrefillsTheForm() {
        new AppPreferences(RuntimeEnvironment.getApplication()).saveRememberedCredentials(new Pair<>("demo", "demo123"));
        LoginActivity login = startToLogin();
        assertEquals("demo", ((EditText) login.findViewById(ViewIds.etUsername)).getText().toString());
        assertEquals("demo123", ((EditText) login.findViewById(ViewIds.etPassword)).getText().toString());
        assertTrue(login.findViewById(ViewIds.etServer).isShown());
    }
}
