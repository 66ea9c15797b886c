/*
 * Builds the twelve entries of the home menu as Category items, on demand as a Kotlin Function0.
 * Each id is read from a HomeFragment accessor, so the ids are whatever that fragment defines.
 * Only id and title differ between entries.
 */
package com.brabetor.ltq.home;

import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.core.data.MenuItem;
import com.brabetor.ltq.model.Category;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class HomeMenuProvider extends Lambda<ArrayList<MenuItem>> implements Function0<ArrayList<MenuItem>> {
    final HomeFragment fragment;

    @Override
    @NotNull
    public final ArrayList<MenuItem> invoke() {
        // Fixed order of the home menu. Each id comes from the fragment, so every title stays
        // paired with its section.
        MenuItem[] items = new MenuItem[12];
        // Every entry passes the same trailing arguments 0, 4 and null to Category.
        items[0] = new Category(this.fragment.getIdHome(), "Home", 0, 4, null);
        items[1] = new Category(this.fragment.getIdTvGuide(), "TV Guide", 0, 4, null);
        items[2] = new Category(this.fragment.getIdSports(), "Sports Schedule", 0, 4, null);
        items[3] = new Category(this.fragment.getIdRecordings(), "Recordings", 0, 4, null);
        items[4] = new Category(this.fragment.getIdCatchUpTv(), "Catchup TV", 0, 4, null);
        items[5] = new Category(this.fragment.getIdMovies(), "Movies on Demand", 0, 4, null);
        items[6] = new Category(this.fragment.getIdSeries(), "Series on Demand", 0, 4, null);
        // Read into a local because the app store title is built separately below.
        int appStoreId = this.fragment.getIdAppStore();
        Object[] args = {this.fragment.getString(R.string.app_name)};
        // The format string has no placeholder, so the app name argument is ignored and the title
        // is always "App Store".
        String title = String.format("App Store", args);
        items[7] = new Category(appStoreId, title, 0, 4, null);
        items[8] = new Category(this.fragment.getIdAccount(), "My Account", 0, 4, null);
        items[9] = new Category(this.fragment.getIdSettings(), "My Settings", 0, 4, null);
        items[10] = new Category(this.fragment.getIdNotifications(), "Notifications", 0, 4, null);
        items[11] = new Category(this.fragment.getIdHelp(), "Help", 0, 4, null);
        // Each invoke returns a new list in array order, so position 0 is Home and position 11 is
        // Help.
        return CollectionsKt.arrayListOf(items);
    }

    HomeMenuProvider(HomeFragment fragment) {
        // An arity of 0 matches invoke taking no arguments.
        super(0);
        this.fragment = fragment;
    }
}
