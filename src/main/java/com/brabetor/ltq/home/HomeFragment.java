/*
 * Builds the home screen on top of TwoColumnFragment. onViewCreated fills the side menu from a
 * lazily built list and gives icons to four header buttons, whose click handlers open popup menus
 * or start the VPN. Selecting a menu entry (onMenuSelected) shows a matching sub-fragment through
 * showFragment, while clicking one (onMenuItemClicked) navigates to a full screen for a few
 * entries. Both handlers route by comparing MenuItem ids with the id fields. Views are looked up
 * through a per-fragment cache that onDestroyView empties.
 */
package com.brabetor.ltq.home;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.FragmentManager;

import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.core.data.MenuItem;
import com.brabetor.ltq.ViewIds;
import com.brabetor.ltq.activity.HomeActivity;
import com.brabetor.ltq.fragment.TwoColumnFragment;
import com.brabetor.ltq.base.HelpFragment;
import com.brabetor.ltq.fragment.catchup.CatchUpFragment;
import com.brabetor.ltq.fragment.catchup.CatchUpListFragment;
import com.brabetor.ltq.fragment.home.AccountFragment;
import com.brabetor.ltq.detail.CatalogFragment;
import com.brabetor.ltq.dialogs.BaseDialogFragment;
import com.brabetor.ltq.dialogs.VpnConfigDialog;
import com.brabetor.ltq.fragment.epg.EpgFragment;
import com.brabetor.ltq.fragment.epg.TvGuideFragment;
import com.brabetor.ltq.settings.SettingsFragment;
import com.brabetor.ltq.fragment.settings.SettingsPageFragment;
import com.brabetor.ltq.ui.ContentType;
import com.brabetor.ltq.ui.AppPreferences;
import com.brabetor.ltq.view.ThemedPopupMenu;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Home screen of the two-column layout. It fills the side menu, sets up the four header buttons
 * and sends menu focus and clicks to sub-screens.
 */
public final class HomeFragment extends TwoColumnFragment {

    /**
     * Menu clicks are routed by comparing MenuItem.getId() with these values. An entry whose id
     * matches none of the compared fields does nothing on click.
     */
    private final int idHome = 10001;
    private final int idTvGuide = 10002;
    /**
     * Selecting an entry with id 10011 shows the sports schedule, and clicking it does nothing.
     */
    private final int idSports = 10011;
    private final int idRecordings = 10003;
    private final int idCatchUpTv = 10004;
    private final int idMovies = 10005;
    private final int idSeries = 10006;
    private final int idAppStore = 10007;
    private final int idAccount = 10008;
    private final int idSettings = 10009;
    private final int idHelp = 10010;
    private final int idCatchUp = 10011;
    private final int idNotifications = 10012;
    /**
     * SettingsProvider builds the preferences object on the first getPrefs() call, and every later
     * call reuses it.
     */
    private final Lazy prefsLazy = LazyKt.lazy(new SettingsProvider(this));
    @NotNull
    private final Lazy menusLazy = LazyKt.lazy(new HomeMenuProvider(this));
    /**
     * Maps view ids to views found under the current root. findViewCached creates it on first use.
     */
    private HashMap viewCache;

    @Override
    public void onBtn1Click(@NotNull View view) {
        // Wraps the context in the popup theme and uses appcompat's PopupMenu, while the other
        // buttons use ThemedPopupMenu.
        ContextThemeWrapper context = new ContextThemeWrapper(getContext(), R.style.AppTheme_PopupMenu);
        androidx.appcompat.widget.PopupMenu popup = new androidx.appcompat.widget.PopupMenu(context, view);
        // Item ids 1 and 2 are what UpdateMenuClickListener receives when an entry is clicked.
        popup.getMenu().add(0, 1, 0, "Update Playlist");
        popup.getMenu().add(0, 2, 0, "Update EPG");
        popup.setOnMenuItemClickListener(new UpdateMenuClickListener(this));
        popup.show();
    }

    @Override
    public void onBtn2Click(@NotNull View view) {
        PopupMenu menu = new ThemedPopupMenu(getContext(), view);
        // ToolbarMenuListener tells the items apart by id, not by title: 1 is "Logout" and 2
        // is "Exit".
        menu.getMenu().add(0, 1, 0, "Logout");
        menu.getMenu().add(0, 2, 0, "Exit");
        menu.setOnMenuItemClickListener(new ToolbarMenuListener(this));
        menu.show();
    }

    @Override
    public void onBtn3Click(@NotNull View view) {
        // Without stored VPN credentials the config dialog is shown instead
        if (!StringsKt.isBlank(this.getPrefs().getVpnUser()) && !StringsKt.isBlank(this.getPrefs().getVpnPassword())) {
            // getHomeActivity() can be null when the fragment is not attached, and then the click
            // does nothing.
            HomeActivity activity = this.getHomeActivity();
            if (activity != null) {
                activity.startVpn(null);
            }
        } else {
            BaseDialogFragment dialog = new VpnConfigDialog();
            // The child fragment manager ties the dialog to this fragment's lifecycle. It is shown
            // without a tag.
            FragmentManager fragmentManager = this.getChildFragmentManager();
            dialog.show(fragmentManager, null);
        }
    }

    @Override
    public void onBtn4Click(@NotNull View view) {
        PopupMenu menu = new ThemedPopupMenu(getContext(), view);
        // The titles are screen counts, while the listener receives ids 1 to 3. For example,
        // choosing "6" delivers id 3. The order argument keeps them listed as 2, 4, 6.
        menu.getMenu().add(0, 1, 1, "2");
        menu.getMenu().add(0, 2, 2, "4");
        menu.getMenu().add(0, 3, 3, "6");
        menu.setOnMenuItemClickListener(new MultiScreenMenuClickListener(this));
        menu.show();
    }

    /**
     * These read-only getters let other classes compare menu ids with the same values this
     * fragment routes on.
     */
    public final int getIdTvGuide() {
        return this.idTvGuide;
    }

    public final int getIdSports() {
        return this.idSports;
    }

    public final int getIdRecordings() {
        return this.idRecordings;
    }

    public final int getIdSeries() {
        return this.idSeries;
    }

    public final int getIdSettings() {
        return this.idSettings;
    }

    public final int getIdMovies() {
        return this.idMovies;
    }

    public final int getIdHome() {
        return this.idHome;
    }

    public final int getIdAppStore() {
        return this.idAppStore;
    }

    public final int getIdCatchUpTv() {
        return this.idCatchUpTv;
    }

    public final int getIdAccount() {
        return this.idAccount;
    }

    public final int getIdHelp() {
        return this.idHelp;
    }

    public final int getIdNotifications() {
        return this.idNotifications;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hands the lazily built menu list to the side menu before the header buttons are set up.
        this.setMenus(this.getMenus());
        this.setBtn2Icon(Integer.valueOf(R.drawable.ic_power), true);
        this.setBtn1Icon(Integer.valueOf(R.drawable.ic_update), true);
        this.setBtn3Icon(Integer.valueOf(R.drawable.ic_vpn), true);
        this.setBtn4Icon(Integer.valueOf(R.drawable.ic_multiscreen), true);
    }

    @Override
    public void onStatus(@NotNull String status) {
        // Shows green while the activity reports the VPN as running, and white otherwise,
        // including when the fragment is detached and there is no activity.
        HomeActivity activity = this.getHomeActivity();
        // This assumes the layout has btn3, because the lookup result is cast and used without a
        // null check.
        if (activity != null && activity.isVpnRunning()) {
            ((ImageView) this.findViewCached(ViewIds.btn3)).setColorFilter(Color.GREEN);
        } else {
            ((ImageView) this.findViewCached(ViewIds.btn3)).setColorFilter(Color.WHITE);
        }

    }

    @Override
    public void onMenuSelected(@NotNull MenuItem menu, int position) {
        // Every selection builds a new fragment instance. An id matched by none of the branches
        // leaves the current sub-screen in place.
        int id = menu.getId();
        if (id == this.idHome) {
            this.showFragment(new LiveTvFragment());
        } else if (id == this.idTvGuide) {
            this.showFragment(new EpgFragment());
        } else if (id == this.idSports) {
            this.showFragment(new SportsScheduleFragment());
        } else if (id == this.idCatchUpTv) {
            this.showFragment(new CatchUpFragment());
        } else if (id == this.idMovies) {
            // Movies and series share VodFragment and differ only in the ContentType given to its
            // factory, which stores it in the fragment's arguments.
            this.showFragment(VodFragment.Companion.create(ContentType.MOVIE));
        } else if (id == this.idSeries) {
            this.showFragment(VodFragment.Companion.create(ContentType.SERIES));
        } else if (id == this.idRecordings) {
            this.showFragment(new RecordingsFragment());
        } else if (id == this.idAppStore) {
            // The app store entry shows ChannelFragment, which loads its list through
            // AppListFetcher.
            this.showFragment(new ChannelFragment());
        } else if (id == this.idAccount) {
            this.showFragment(new AccountFragment());
        } else if (id == this.idSettings) {
            this.showFragment(new SettingsFragment());
        } else if (id == this.idHelp) {
            this.showFragment(new HelpFragment());
        } else if (id == this.idNotifications) {
            this.showFragment(new NotificationsFragment());
        }

    }

    @Override
    public void onMenuItemClicked(@NotNull MenuItem menu, @Nullable View v) {
        // Only these five ids react to a click. All others are ignored.
        int id = menu.getId();
        if (id == this.idMovies) {
            // An empty Pair array means the navigation uses no shared-element views.
            this.navigateTo(CatalogFragment.Companion.newInstance(ContentType.MOVIE), new Pair[0]);
        } else if (id == this.idSeries) {
            this.navigateTo(CatalogFragment.Companion.newInstance(ContentType.SERIES), new Pair[0]);
        } else if (id == this.idSettings) {
            this.navigateTo(SettingsPageFragment.Companion.newInstance(1), new Pair[0]);
        } else if (id == this.idCatchUpTv) {
            this.navigateTo(new CatchUpListFragment(), new Pair[0]);
        } else if (id == this.idTvGuide) {
            this.navigateTo(new TvGuideFragment(), new Pair[0]);
        }

    }

    private final AppPreferences getPrefs() {
        // The first call makes the lazy build the AppPreferences object, and the cast assumes
        // SettingsProvider returns one.
        return (AppPreferences) this.prefsLazy.getValue();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the cache after the view is gone, so a later view does not get views from the old
        // hierarchy.
        this.clearViewCache();
    }

    @Override
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            // Before onCreateView or after the view is destroyed there is no root, so this returns
            // null and caches nothing.
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            // A missing id is stored as null, and because get() then returns null, the next call
            // searches the hierarchy again rather than trusting the cache.
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @NotNull
    public final ArrayList<MenuItem> getMenus() {
        return (ArrayList) this.menusLazy.getValue();
    }

    /**
     * Static bridge that lets other classes in this package reach getHomeActivity() through a
     * fragment reference.
     */
    public static final HomeActivity homeActivityOf(HomeFragment fragment) {
        return fragment.getHomeActivity();
    }
}
