/*
 * Base for fragments hosted by HomeActivity: key, back and argument hooks default to doing
 * nothing, while navigation, messages and channel reloads go through the host. getHomeActivity is
 * the one lookup these use, so each host call quietly does nothing while the fragment is detached
 * or sits in another activity.
 */
package com.brabetor.ltq.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brabetor.ltq.activity.HomeActivity;

import java.util.HashMap;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BaseFragment extends Fragment {
    /**
     * Not created in this class and may stay null; clearViewCache checks for that.
     */
    private HashMap viewCache;

    /**
     * Each subclass decides whether it consumed the back press.
     */
    public abstract boolean onBackPressed();

    /**
     * The key hooks return false, meaning not handled, unless a subclass overrides them.
     */
    public boolean onKeyUp(int keyCode, @NotNull KeyEvent event) {
        return false;
    }

    public boolean onKeyDown(int keyCode, @NotNull KeyEvent event) {
        return false;
    }

    /**
     * Empty by default; subclasses read what they need from the bundle.
     */
    public void applyArguments(@NotNull Bundle arguments) {
    }

    public void onStatus(@NotNull String status) {
    }

    /**
     * Returns false and does nothing when the host is not a HomeActivity.
     */
    public final boolean navigateTo(@NotNull BaseFragment fragment, @NotNull Pair<? extends View, String>... sharedElements) {
        HomeActivity homeActivity = getHomeActivity();
        if (homeActivity != null) {
            homeActivity.navigateTo(fragment, sharedElements);
            return true;
        }
        return false;
    }

    /**
     * The message is dropped when there is no HomeActivity host.
     */
    public void showMessage(@NotNull String message) {
        HomeActivity homeActivity = getHomeActivity();
        if (homeActivity != null) {
            homeActivity.showMessage(message);
        }
    }

    @Nullable
    protected final HomeActivity getHomeActivity() {
        FragmentActivity activity = getActivity();
        if (!(activity instanceof HomeActivity)) {
            activity = null;
        }
        return (HomeActivity) activity;
    }

    public void refreshActivity() {
        HomeActivity homeActivity = getHomeActivity();
        if (homeActivity != null) {
            homeActivity.reloadChannels();
        }
    }

    public boolean onKeyLongPress(int keyCode, @NotNull KeyEvent event) {
        return false;
    }

    @Override
    public void onDestroyView() {
        // Base teardown runs first, then cached views are cleared so they do not outlive the
        // destroyed view hierarchy.
        super.onDestroyView();
        clearViewCache();
    }

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
