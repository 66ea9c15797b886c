/*
 * Lists the settings entries in display order. getMenus builds a new list on each call, and every
 * entry uses the same system icon.
 */
package com.brabetor.ltq.settings;

import com.brabetor.ltq.model.Category;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * The settings entries. Ids match SettingsFragment.describeMenu and SettingsItemClickListener;
 * the count field carries the icon.
 */
public final class SettingsMenus {
    /**
     * A single shared Companion instance, so callers reach the list through
     * SettingsMenus.Companion.getMenus.
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        /**
         * Restricted Access (id 10) is listed only when the host has restricted access.
         */
        @NotNull
        public final List<Category> getMenus(boolean restrictedAccess) {
            int icon = android.R.drawable.ic_menu_preferences;
            List<Category> menus = new ArrayList<>();
            menus.add(new Category(1, "Auto Start", icon));
            menus.add(new Category(2, "Parental Control", icon));
            menus.add(new Category(3, "Recording Path", icon));
            menus.add(new Category(4, "Stream Format", icon));
            menus.add(new Category(5, "Time Format", icon));
            menus.add(new Category(6, "EPG Channels", icon));
            menus.add(new Category(7, "Player", icon));
            menus.add(new Category(8, "Decoder", icon));
            // Ids skip 9 and 11. Without restricted access the list has 9 entries ending with
            // Theme (12); with it there are 10, and Restricted Access sits just before Theme.
            if (restrictedAccess) {
                menus.add(new Category(10, "Restricted Access", icon));
            }
            menus.add(new Category(12, "Theme", icon));
            return menus;
        }
    }
}
