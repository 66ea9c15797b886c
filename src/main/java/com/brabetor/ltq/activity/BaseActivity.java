/*
 * Common base for the app's activities: on creation it applies the saved colour theme and
 * immersive full-screen mode. It sends runtime permission requests and results through the Permiso
 * singleton. Permiso is pointed at this activity in both onCreate and onResume, so the activity in
 * front gets the results, and onRequestPermissionsResult passes the system callback on to it.
 * getSignatureHash reads the app's own signing certificate and digests it.
 */
package com.brabetor.ltq.activity;

import android.content.pm.Signature;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.Window;

import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.ltq.ui.AppPreferences;

import java.security.MessageDigest;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import androidx.appcompat.app.AppCompatActivity;
import com.greysonparrelli.permiso.Permiso;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BaseActivity extends AppCompatActivity {
    public final void requestAppPermissions(@NotNull Permiso.IOnPermissionResult resultListener, @NotNull String... permissions) {
        // Arrays.copyOf passes Permiso a new array holding the same permission names.
        Permiso.getInstance().requestPermissions(resultListener, Arrays.copyOf(permissions, permissions.length));
    }

    /**
     * Base64 SHA-1 hash of the app's signing certificate, without line breaks.
     */
    @NotNull
    public final String getSignatureHash() {
        try {
            // 64 = PackageManager.GET_SIGNATURES
            Signature signature = getPackageManager().getPackageInfo(getPackageName(), 64).signatures[0];
            MessageDigest md = MessageDigest.getInstance("SHA1");
            md.update(signature.toByteArray());
            String hash = Base64.encodeToString(md.digest(), Base64.DEFAULT);
            Intrinsics.checkExpressionValueIsNotNull(hash, "Base64.encodeToString(md.digest(), Base64.DEFAULT)");
            // Base64.DEFAULT ends its output with a newline, so trimming newlines from both ends
            // leaves only the encoded digest.
            String sig = StringsKt.trim(hash, new char[]{'\n'});
            return sig;
        } catch (Throwable e) {
            // Any failure, such as a missing package or digest algorithm, escapes as the original
            // exception rather than a wrapped one.
            throw sneakyThrow(e);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Permiso.getInstance().setActivity(this);
        String prefTheme = new AppPreferences(this).getDefaultTheme();
        int res = R.style.AppTheme_Blue;
        // The switch compares the theme name's hashCode, and equals confirms each case in case of
        // collisions; an unknown name keeps the blue default.
        switch(prefTheme.hashCode()) {
            case -1008851410:
                if (prefTheme.equals("orange")) {
                    res = R.style.AppTheme_Orange;
                }
                break;
            case -976943172:
                if (prefTheme.equals("purple")) {
                    res = R.style.AppTheme_Purple;
                }
                break;
            case 112785:
                if (prefTheme.equals("red")) {
                    res = R.style.AppTheme_Red;
                }
                break;
            case 3027034:
                if (prefTheme.equals("blue")) {
                    res = R.style.AppTheme_Blue;
                }
                break;
            case 3181155:
                if (prefTheme.equals("gray")) {
                    res = R.style.AppTheme_Gray;
                }
                break;
            case 93818879:
                if (prefTheme.equals("black")) {
                    res = R.style.AppTheme_Black;
                }
                break;
            case 98619139:
                if (prefTheme.equals("green")) {
                    res = R.style.AppTheme_Green;
                }
        }

        // setTheme affects only views inflated after this call.
        this.setTheme(res);
        Window window = this.getWindow();
        View decorView = window.getDecorView();
        // Immersive full screen: hides status and navigation bars
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
        // The listener is given the decor view whose visibility changes it handles.
        decorView.setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(decorView));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered again on resume, because another activity may have taken Permiso over while
        // this one was in the background.
        Permiso.getInstance().setActivity(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NotNull String[] permissions, @NotNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Permiso.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked exception be thrown without a throws clause; the
        // RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
