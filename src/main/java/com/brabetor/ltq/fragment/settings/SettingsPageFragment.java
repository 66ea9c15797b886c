/*
 * Builds the settings screen on top of TwoColumnFragment. On view creation it picks the full or
 * restricted menu list, turns the requested entry id from the "menuId" argument into a list
 * position under "menu", and passes the list to setMenus. Selecting entry 3, 7, 8 or 12 shows that
 * page in the right column. Clicking any entry hands its id to SettingsItemClickListener. Build
 * instances with Companion.newInstance so the arguments hold "menuId".
 */
package com.brabetor.ltq.fragment.settings;

import android.os.Bundle;
import android.view.View;

import com.brabetor.core.data.MenuItem;
import com.brabetor.ltq.activity.HomeActivity;
import com.brabetor.ltq.fragment.TwoColumnFragment;
import com.brabetor.ltq.model.Category;
import com.brabetor.ltq.settings.PlayerSelectionFragment;
import com.brabetor.ltq.settings.PlayerSettingsFragment;
import com.brabetor.ltq.settings.RecordingPathFragment;
import com.brabetor.ltq.settings.SettingsItemClickListener;
import com.brabetor.ltq.settings.SettingsMenus;
import com.brabetor.ltq.settings.ThemeSelectorFragment;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Settings in two columns: the entries on the left; selecting one shows its page on the right,
 * clicking one without a page runs it.
 */
public final class SettingsPageFragment extends TwoColumnFragment {
    public static final Companion Companion = new Companion();

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle("Settings");
        HomeActivity activity = getHomeActivity();
        // With no HomeActivity the restricted flag is false, so the full list is used.
        List<Category> menus = SettingsMenus.Companion.getMenus(activity != null && activity.hasRestrictedAccess());
        // setMenus selects the entry at the "menu" position; the entry id comes as "menuId".
        Bundle args = requireArguments();
        // requireArguments throws if no arguments were set. With no match "menu" is left as it
        // was. With several matches the last one wins, because the loop never breaks. Example:
        // menuId 7 found at index 2 stores menu=2.
        for (int i = 0; i < menus.size(); i++) {
            if (menus.get(i).getId() == args.getInt("menuId")) {
                args.putInt("menu", i);
            }
        }
        setMenus(menus);
    }

    @Override
    public void onMenuSelected(@NotNull MenuItem menuItem, int position) {
        // Any other id leaves the right column as it is; such entries act through
        // onMenuItemClicked.
        switch (menuItem.getId()) {
            case 3:
                showFragment(new RecordingPathFragment());
                break;
            case 7:
                showFragment(new PlayerSelectionFragment());
                break;
            case 8:
                showFragment(new PlayerSettingsFragment());
                break;
            case 12:
                showFragment(new ThemeSelectorFragment());
                break;
            default:
                break;
        }
    }

    @Override
    public void onMenuItemClicked(@NotNull MenuItem menuItem, @Nullable View menuView) {
        SettingsItemClickListener.open(this, menuItem.getId());
    }

    /**
     * The three button callbacks do nothing on this page.
     */
    @Override
    public void onBtn3Click(@NotNull View view) {
    }

    @Override
    public void onBtn1Click(@NotNull View view) {
    }

    @Override
    public void onBtn2Click(@NotNull View view) {
    }

    public static final class Companion {
        /**
         * menuId is a settings entry id; the page opens with that entry selected.
         */
        @NotNull
        public final SettingsPageFragment newInstance(int menuId) {
            SettingsPageFragment fragment = new SettingsPageFragment();
            Bundle args = new Bundle();
            // The key must match the "menuId" that onViewCreated reads.
            args.putInt("menuId", menuId);
            fragment.setArguments(args);
            return fragment;
        }
    }
}
