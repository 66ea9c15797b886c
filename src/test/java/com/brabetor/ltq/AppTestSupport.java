package com.brabetor.ltq;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;

import standin.StandInServer;

/** Starts the stand-in servers once per JVM and points the app's address settings at them. */
public final class AppTestSupport {
    private static StandInServer server;

    public static synchronized StandInServer server() {
        if (server == null) {
            try {
                server = new StandInServer(0, new File("stubs/standin/data.json"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("panel.url", server.panelUrl());
            System.setProperty("vendor.url", server.vendorUrl());
        }
        // Each test starts as a fresh install: the local store is empty.
        io.realm.Realm.getDefaultInstance().executeTransaction(realm -> realm.deleteAll());
        com.brabetor.core.data.Stream.paging.setStart(0);
        com.brabetor.core.data.Stream.paging.setEnd(0);
        // An installed app is signed; Robolectric's package has no signature of its own.
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new android.content.pm.Signature[]{new android.content.pm.Signature(new byte[]{1, 2, 3})};
        // The system hands bound services their binder; Robolectric needs to be told which.
        de.blinkt.openvpn.core.OpenVPNService vpn = Robolectric.setupService(de.blinkt.openvpn.core.OpenVPNService.class);
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
                new android.content.ComponentName(app, de.blinkt.openvpn.core.OpenVPNService.class), vpn.onBind(new Intent()));
        return server;
    }

    /** Starts the app with the stand-in's active account stored, as after a log-in, and follows it to HomeActivity. */
    public static com.brabetor.ltq.activity.HomeActivity startLoggedIn() {
        server();
        com.brabetor.core.data.Account account = new com.brabetor.core.data.Account();
        account.setUsername("demo");
        account.setPassword("demo123");
        com.brabetor.core.data.Prefs.INSTANCE.saveAccount(account);
        com.brabetor.ltq.activity.VideoSplashActivity intro = Robolectric.buildActivity(com.brabetor.ltq.activity.VideoSplashActivity.class).setup().get();
        com.brabetor.ltq.activity.SplashActivity splash = next(intro, com.brabetor.ltq.activity.SplashActivity.class);
        waitFor(() -> Shadows.shadowOf(splash).peekNextStartedActivity() != null);
        return next(splash, com.brabetor.ltq.activity.HomeActivity.class);
    }

    /** Makes {@code packageName} an installed app with a launcher activity. */
    public static void install(String packageName) {
        android.content.pm.ResolveInfo info = new android.content.pm.ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName), info);
    }

    /** The activity that {@code from} started last, created and resumed. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " but got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper until {@code done} holds, letting background work finish, for at most thirty seconds. */
    public static void waitFor(java.util.function.BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The Home menu's row with this title, scrolled into the layout if it lies below the screen. */
    public static android.view.View menuEntry(com.brabetor.ltq.home.HomeFragment fragment, String title) {
        androidx.recyclerview.widget.RecyclerView list = fragment.getView().findViewById(ViewIds.recyclerView);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (list.findViewHolderForAdapterPosition(i) == null) {
                list.scrollToPosition(i);
                ShadowLooper.idleMainLooper();
            }
            android.view.View item = list.findViewHolderForAdapterPosition(i).itemView;
            if (title.equals(((android.widget.TextView) item.findViewById(com.playbackiptvq.playbackiptvq.R.id.txtMenuTitle)).getText().toString())) {
                return item;
            }
        }
        throw new AssertionError("no menu entry " + title);
    }

    /** Dismisses the popups that a test leaves open, so that none of them aligns while the next test starts. */
    public static void dismissPopups() {
        java.util.List<android.view.View> views = org.robolectric.util.ReflectionHelpers.getField(android.view.WindowManagerGlobal.getInstance(), "mViews");
        for (android.view.View view : new java.util.ArrayList<>(views)) {
            if (view.getClass().getName().equals("android.widget.PopupWindow$PopupDecorView")) {
                org.robolectric.util.ReflectionHelpers.<android.widget.PopupWindow>getField(view, "this$0").dismiss();
            }
        }
    }

    private AppTestSupport() {
    }
}
