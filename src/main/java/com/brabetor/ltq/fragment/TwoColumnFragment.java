/*
 * Builds a two-column screen: a menu list on the left, a child content fragment in mainContent on
 * the right, a header with four icon buttons, and a muted, looping mini video. Subclasses fill the
 * menu through setMenus, swap content with showFragment, start previews with playVideo and set up
 * header buttons with the setBtn icon methods. The field currentUrl links playVideo, onResume and
 * showFragment, so a preview restarts after a pause until new content replaces it. Back and key
 * events go to the content fragment first; in smode, the rest opens or closes the left menu.
 */
package com.brabetor.ltq.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brabetor.core.data.Account;
import com.brabetor.core.data.MenuItem;
import com.brabetor.core.utils.DateUtils;
import media.player.core.DataSource;
import media.player.core.Player;
import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.ltq.ViewIds;
import com.brabetor.ltq.activity.HomeActivity;
import com.brabetor.ltq.base.BaseSubFragment;
import com.brabetor.ltq.ui.AppPreferences;
import com.brabetor.ltq.ui.PlayerUtilsKt;
import com.brabetor.ltq.view.BaseFrameLayout;
import com.brabetor.ltq.view.FRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.text.StringsKt;

import net.idik.lib.slimadapter.SlimAdapter;
import net.cydalor.gmediaplayervlc.VLCPlayer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Base fragment with a menu list on the left and a child fragment content area on the right.
 */
public abstract class TwoColumnFragment extends BaseFragment {

    /**
     * Starts at -1 and is only read and written through the protected accessors below, so
     * subclasses decide what it means.
     */
    private int pageIndex = -1;
    private int columnIndex;
    /**
     * URL that onResume() passes back to playVideo. Empty means nothing is resumed.
     */
    private String currentUrl = "";
    /**
     * The Account is fetched once, on the first getUser() call, and kept for the life of this
     * fragment instance.
     */
    private final Lazy userDelegate = LazyKt.lazy(AccountProvider.INSTANCE);

    public abstract void onBtn3Click(@NotNull View view);

    @Nullable
    private View menuView;

    public final void setMenuView(@Nullable View view) {
        this.menuView = view;
    }

    /**
     * Scrolls first so the row exists in the list, then waits 100 ms before focusing it so the
     * RecyclerView can lay out the scrolled rows.
     */
    public final void selectMenu(int position, boolean animate) {

        View view = this.findViewCached(ViewIds.recyclerView);
        FRecyclerView list = (FRecyclerView) view;
        if (list != null) {
            list.scrollToPosition(position);
        }
        FRecyclerView rv = (FRecyclerView) this.findViewCached(ViewIds.recyclerView);
        if (rv != null) {
            Runnable runnable = new FocusItemRunnable(this, position);
            rv.postDelayed(runnable, 100L);
        }

    }

    protected final void setColumnIndex(int index) {
        this.columnIndex = index;
    }

    protected final int getColumnIndex() {
        return this.columnIndex;
    }

    protected final void setPageIndex(int index) {
        this.pageIndex = index;
    }

    protected final int getPageIndex() {
        return this.pageIndex;
    }

    /**
     * Used by onViewCreated for the expiry date of the subscription text.
     */
    private final Account getUser() {
        return (Account) this.userDelegate.getValue();
    }

    /**
     * The lazy delegate computes the TV check only once, so it stays fixed for the fragment's
     * lifetime.
     */
    private final boolean isTV() {
        return ((Boolean) this.isTvDelegate.getValue()).booleanValue();
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // to the container.
        View view = inflater.inflate(R.layout.fragment_two_columns, container, false);

        return view;
    }

    private final AppPreferences getPrefs() {
        return (AppPreferences) this.prefsDelegate.getValue();
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        // Cleared so that a URL from an earlier view is not replayed by onResume() before playVideo is
        // called again.
        this.currentUrl = "";
        // A preview from an earlier view is hidden until playVideo makes the background visible
        // again.
        FrameLayout videoBg = (FrameLayout) this.findViewCached(ViewIds.videoBg);
        if (videoBg != null) {
            PlayerUtilsKt.makeGone(videoBg);
        }
        HomeActivity homeActivity = this.getHomeActivity();
        if (homeActivity != null) {
            homeActivity.showTopbar();
        }
        // Every later call in this method reaches views through findViewCached, which needs
        // getView() to be non-null, so this must run after super.onViewCreated.
        RecyclerView recyclerView = (FRecyclerView) this.findViewCached(ViewIds.recyclerView);

        // recyclerView must be present in fragment_two_columns. A missing view throws on the first
        // call below instead of being skipped.
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        ((FRecyclerView) this.findViewCached(ViewIds.recyclerView)).setWrappable(true);
        // Setting the adapter builds the lazy SlimAdapter here, so later setMenus calls update the
        // same instance.
        recyclerView.setAdapter(this.getAdapter());
        // All header buttons start hidden. Buttons 1 to 3 are invisible and keep their layout
        // space, while button 4 is gone and frees its space. The setBtn icon methods use the same
        // split.
        ImageView button = (ImageView) this.findViewCached(ViewIds.btn1);
        PlayerUtilsKt.makeInvisible(button);
        button = (ImageView) this.findViewCached(ViewIds.btn2);
        PlayerUtilsKt.makeInvisible(button);
        button = (ImageView) this.findViewCached(ViewIds.btn3);
        PlayerUtilsKt.makeInvisible(button);
        button = (ImageView) this.findViewCached(ViewIds.btn4);
        PlayerUtilsKt.makeGone(button);
        ((ImageView) this.findViewCached(ViewIds.btn1)).setOnClickListener(new Button1ClickListener(this));
        ((ImageView) this.findViewCached(ViewIds.btn2)).setOnClickListener(new Button2ClickListener(this));
        ((ImageView) this.findViewCached(ViewIds.btn3)).setOnClickListener(new Button3ClickListener(this));
        ((ImageView) this.findViewCached(ViewIds.btn4)).setOnClickListener(new Button4ClickListener(this));
        TextView subscriptionText = (TextView) this.findViewCached(ViewIds.txtSubscription);

        // The expiry value is in seconds and is multiplied by 1000 to get the milliseconds
        // DateUtils.format takes. A value of 0 or less selects the unlimited text.
        subscriptionText.setText(this.getUser().getExpiryDate() > 0L ? "Your subscription ends on " + DateUtils.format(this.getUser().getExpiryDate() * 1000L, "dd/MM/yyyy") : "Your subscription is unlimited");

        ImageView menuButton;
        // The menu button and its word are shown only when smode is on and the device is not a TV.
        // In every other case both are gone and no click listener is set.
        if (this.getPrefs().isSmodeEnabled() && !this.isTV()) {
            menuButton = (ImageView) this.findViewCached(ViewIds.btnMenu);
            PlayerUtilsKt.makeVisible(menuButton);
            PlayerUtilsKt.makeVisible(this.findViewCached(R.id.btnMenuWord));
            ((ImageView) this.findViewCached(ViewIds.btnMenu)).setOnClickListener(new MenuButtonClickListener(this));
        } else {
            menuButton = (ImageView) this.findViewCached(ViewIds.btnMenu);
            PlayerUtilsKt.makeGone(menuButton);
            PlayerUtilsKt.makeGone(this.findViewCached(R.id.btnMenuWord));
        }

    }

    public final void setTitle(@NotNull String title) {
        TextView titleView = (TextView) this.findViewCached(ViewIds.txtMainTitle);
        titleView.setText(title);
    }

    /**
     * Uses the url both for an explicit preview and, through onResume, to restart the last one.
     */
    public final void playVideo(@NotNull String url) {
        // Stored before the blank check, so a blank URL still replaces the URL that onResume() would
        // resume.
        this.currentUrl = url;
        // A blank url stops here, before the background is shown or a source is built. This also
        // makes onResume with an empty currentUrl do nothing.
        if (StringsKt.isBlank(url))
            return;

        FrameLayout videoBg = (FrameLayout) this.findViewCached(ViewIds.videoBg);
        if (videoBg != null) {
            PlayerUtilsKt.makeVisible(videoBg);
        }

        // The preview source autoplays, loops and is muted, with network caching 3000 and timeout
        // 4000 passed to the player as given.
        DataSource source = new DataSource();
        source.setUrl(url);
        source.setAutoPlay(true);
        source.setNetworkCaching(3000L);
        source.setMuted(true);
        source.setTimeout(4000L);

        // Hardware decoding is on only when the decoder preference is exactly "HardDecoder" or
        // "Native". Any other value, null included, turns it off.
        source.setHardwareDecoding(Objects.equals(this.getPrefs().getDecoder(), "HardDecoder") || Objects.equals(this.getPrefs().getDecoder(), "Native"));
        source.setLooping(true);
        source.setUserAgent("LTQ/");

        VLCPlayer video = (VLCPlayer) this.findViewCached(ViewIds.miniVideo);
        video.setDataSource(source);

        // Calls the Kotlin default-argument helper for play, passing 0 as the start position and
        // the mask 1 for the default argument.
        Player.DefaultImpls.play((VLCPlayer) this.findViewCached(ViewIds.miniVideo), 0L, 1, null);
    }

    /**
     * Forwards args to the current content fragment only if it is a BaseFragment. Otherwise, or
     * when mainContent is empty, the bundle is dropped.
     */
    public final void sendArgsToContent(@NotNull Bundle args) {
        Fragment content = this.getChildFragmentManager().findFragmentById(R.id.mainContent);

        BaseFragment fragment = (BaseFragment) (!(content instanceof BaseFragment) ? null : content);
        if (fragment != null) {
            fragment.applyArguments(args);
        }
    }

    /**
     * Returns false when the page is left (popped from the back stack, or the first page, which the
     * activity then closes). With smode enabled and the left menu hidden, the menu is opened and
     * true is returned.
     */
    @Override
    public boolean onBackPressed() {
        // Stays true only in the smode branch that opens the hidden menu, so BACK is consumed
        // without leaving the page.
        boolean allow = true;
        // The content page sees BACK first (a web page steps back in its history, a search is left).
        BaseSubFragment content = this.getContentFragment();
        if (content != null && content.onBackPressed()) {
            return true;
        }

        // With smode on and the menu visible, BACK pops this page. With the menu hidden, the first
        // BACK opens it and a second BACK leaves. Without smode, BACK always pops.
        if (this.getPrefs().isSmodeEnabled()) {
            ConstraintLayout leftMenu = (ConstraintLayout) findViewCached(ViewIds.leftmenu);
            if (PlayerUtilsKt.isVisible(leftMenu)) {
                FragmentManager host = this.getFragmentManager();
                if (host != null) {
                    host.popBackStack();
                }
                allow = false;
            } else {
                this.toggleLeftMenu();
            }
        } else {
            FragmentManager host = this.getFragmentManager();
            if (host != null) {
                host.popBackStack();
            }
            allow = false;
        }
        return allow;
    }

    /**
     * Before the new content is attached, the mini video is stopped and currentUrl is cleared, so
     * a later onResume() does not restart it.
     */
    public final void showFragment(@NotNull Fragment fragment) {
        // Cast is hidden for the new content. The content can show it again through the activity
        // if it needs to.
        HomeActivity activity = this.getHomeActivity();
        if (activity != null) {
            activity.setCastVisible(false);
        }
        VLCPlayer player =
                (VLCPlayer) TwoColumnFragment.this.findViewCached(ViewIds.miniVideo);
        if (player != null) {
            Player.DefaultImpls.stop(player, null, 1, null);
        }

        this.currentUrl = "";
        FrameLayout videoBg = (FrameLayout) this.findViewCached(ViewIds.videoBg);
        if (videoBg != null) {
            PlayerUtilsKt.makeGone(videoBg);
        }

        // replace removes whatever fragment mainContent held, so only one content page exists at a
        // time. commit() is scheduled, so getContentFragment can return the old page until the
        // transaction runs.
        FragmentTransaction transaction = this.getChildFragmentManager().beginTransaction();

        transaction.replace(R.id.mainContent, fragment);
        transaction.commit();
    }

    /**
     * The value -1 means no background: the image is cleared instead of a resource being set.
     */
    public final void setBackgroundResource(int resId) {
        ImageView background;

        if (resId != -1) {
            background = (ImageView) this.findViewCached(ViewIds.contentBackground);
            if (background != null) {
                background.setImageResource(resId);
            }
        } else {
            background = (ImageView) this.findViewCached(ViewIds.contentBackground);
            if (background != null) {
                background.setImageDrawable(null);
            }
        }
    }

    /** Shows beside a header button the word named as its icon, or hides the word as the button is hidden. */
    private void setWord(int wordId, @Nullable Integer icon, boolean visible, int hidden) {
        TextView word = (TextView) this.findViewCached(wordId);
        if (icon != null && visible) {
            word.setText(this.getResources().getIdentifier(this.getResources().getResourceEntryName(icon), "string", this.requireContext().getPackageName()));
            word.setVisibility(View.VISIBLE);
        } else {
            word.setVisibility(hidden);
        }
    }

    /**
     * setWord runs first, so the label always follows the same visible and icon rules as the
     * button.
     */
    public final void setBtn1Icon(@Nullable Integer icon, boolean visible) {
        this.setWord(R.id.btn1Word, icon, visible, View.INVISIBLE);
        Object result;
        ImageView button;
        // A non-null icon with visible true shows the button and sets the image. With visible
        // false the button is made invisible.
        if (icon != null) {
            int iconRes = icon.intValue();
            if (visible) {
                button = (ImageView) this.findViewCached(ViewIds.btn1);
                PlayerUtilsKt.makeVisible(button);
                ((ImageView) this.findViewCached(ViewIds.btn1)).setImageResource(iconRes);
                result = Unit.INSTANCE;
            } else {
                button = (ImageView) this.findViewCached(ViewIds.btn1);
                result = button;
                PlayerUtilsKt.makeInvisible(button);
            }

            // result is null only when the button lookup returned null, and only then does the
            // code go on to the fallback below.
            if (result != null) {
                return;
            }
        }

        // no icon given: hide the button
        button = (ImageView) this.findViewCached(ViewIds.btn1);
        if (button != null) {
            PlayerUtilsKt.makeInvisible(button);
        }

    }

    /**
     * Same flow as setBtn1Icon for button 2: a null icon or visible false leaves the button
     * invisible, keeping its space.
     */
    public final void setBtn2Icon(@Nullable Integer icon, boolean visible) {
        this.setWord(R.id.btn2Word, icon, visible, View.INVISIBLE);
        Object result;
        ImageView button;
        if (icon != null) {
            int iconRes = icon.intValue();
            if (visible) {
                button = (ImageView) this.findViewCached(ViewIds.btn2);
                PlayerUtilsKt.makeVisible(button);
                ((ImageView) this.findViewCached(ViewIds.btn2)).setImageResource(iconRes);
                result = Unit.INSTANCE;
            } else {
                button = (ImageView) this.findViewCached(ViewIds.btn2);
                result = button;
                PlayerUtilsKt.makeInvisible(button);
            }

            if (result != null) {
                return;
            }
        }
        // no icon given: hide the button
        button = (ImageView) this.findViewCached(ViewIds.btn2);
        if (button != null) {
            PlayerUtilsKt.makeInvisible(button);
        }

    }

    /**
     * Same flow as setBtn1Icon for button 3, and onBtn3Click is the abstract handler its listener
     * reaches.
     */
    public final void setBtn3Icon(@Nullable Integer icon, boolean visible) {
        this.setWord(R.id.btn3Word, icon, visible, View.INVISIBLE);
        Object result;
        ImageView button;
        if (icon != null) {
            int iconRes = icon.intValue();
            if (visible) {
                button = (ImageView) this.findViewCached(ViewIds.btn3);
                PlayerUtilsKt.makeVisible(button);
                ((ImageView) this.findViewCached(ViewIds.btn3)).setImageResource(iconRes);
                result = Unit.INSTANCE;
            } else {
                button = (ImageView) this.findViewCached(ViewIds.btn3);
                result = button;
                PlayerUtilsKt.makeInvisible(button);
            }

            if (result != null) {
                return;
            }
        }

        // no icon given: hide the button
        button = (ImageView) this.findViewCached(ViewIds.btn3);
        if (button != null) {
            PlayerUtilsKt.makeInvisible(button);
        }


    }

    /**
     * Unlike buttons 1 to 3, button 4 and its word are hidden with GONE, matching their state
     * after onViewCreated.
     */
    public final void setBtn4Icon(@Nullable Integer icon, boolean visible) {
        this.setWord(R.id.btn4Word, icon, visible, View.GONE);
        Object result;
        ImageView button;
        if (icon != null) {
            int iconRes = icon.intValue();
            if (visible) {
                button = (ImageView) this.findViewCached(ViewIds.btn4);
                PlayerUtilsKt.makeVisible(button);
                ((ImageView) this.findViewCached(ViewIds.btn4)).setImageResource(iconRes);
                result = Unit.INSTANCE;
            } else {
                button = (ImageView) this.findViewCached(ViewIds.btn4);
                result = button;
                PlayerUtilsKt.makeGone(button);
            }

            if (result != null) {
                return;
            }
        }

        // no icon given: hide the button
        button = (ImageView) this.findViewCached(ViewIds.btn4);
        if (button != null) {
            PlayerUtilsKt.makeGone(button);
        }

    }

    public abstract void onMenuSelected(@NotNull MenuItem menuItem, int position);

    public abstract void onBtn1Click(@NotNull View view);

    public abstract void onBtn2Click(@NotNull View view);

    public abstract void onMenuItemClicked(@NotNull MenuItem menuItem, @Nullable View menuView);

    /**
     * Returns the child fragment shown in the content area, if it is a {@link BaseSubFragment}.
     */
    @Nullable
    public final BaseSubFragment getContentFragment() {
        // Looked up by container id each time, so it reflects the last committed transaction from
        // showFragment.
        Fragment content = this.getChildFragmentManager().findFragmentById(R.id.mainContent);

        if (content instanceof BaseSubFragment) {
            return (BaseSubFragment) content;
        } else {
            return null;
        }
    }

    /**
     * Empty by default, so button 4 does nothing unless a subclass overrides this.
     */
    public void onBtn4Click(@NotNull View view) {
    }

    /**
     * Moves focus to the menu list. It only works once the view exists, because the view is
     * reached through findViewCached.
     */
    public final void focusMenu() {
        ((FRecyclerView) this.findViewCached(ViewIds.recyclerView)).requestFocus();
    }

    /**
     * Linear search by getId(). Entries that are not MenuItem are skipped but still counted. For
     * example, in data [header, id 5, id 7], a menu with id 7 returns 2, and an id not present
     * returns -1.
     */
    private final int findMenuIndex(MenuItem menu) {

        int index = 0;

        List<?> items = getAdapter().getData();
        for (Object item : items) {
            if (!(item instanceof MenuItem)) {
                item = null;
            }

            MenuItem candidate = (MenuItem) item;
            if (candidate != null && candidate.getId() == menu.getId()) {
                return index;
            }

            ++index;
        }
        index = -1;
        return index;
    }

    /**
     * Static entry point so code outside this instance, such as the helper classes built with this
     * fragment, can call the private lookup.
     */
    public static final int findMenuIndex(TwoColumnFragment fragment, MenuItem menu) {
        return fragment.findMenuIndex(menu);
    }

    /**
     * The left menu's visibility decides the direction. A visible menu shrinks away together with
     * menuView. A hidden menu grows to the _150sdp width and runs the callback built from this
     * fragment when shown.
     */
    private final void toggleLeftMenu() {
        View leftMenu = this.findViewCached(ViewIds.leftmenu);
        if (PlayerUtilsKt.isVisible((ConstraintLayout) leftMenu)) {
            leftMenu = this.findViewCached(ViewIds.leftmenu);
            PlayerUtilsKt.hideWithWidthAnimation((ConstraintLayout) leftMenu, this.menuView);
        } else {
            leftMenu = this.findViewCached(ViewIds.leftmenu);

            ConstraintLayout layout = (ConstraintLayout) leftMenu;
            int pixel = this.getResources().getDimensionPixelOffset(R.dimen._150sdp);
            // menuView stays null until setMenuView is called, and the animation helpers receive
            // it as given.
            View menu = this.menuView;
            PlayerUtilsKt.showWithWidthAnimation(layout, pixel, menu, new FocusRecyclerLambda(this));
        }

    }

    /**
     * Static entry point to the private toggle, used the same way as the static findMenuIndex.
     */
    public static final void toggleLeftMenu(TwoColumnFragment fragment) {
        fragment.toggleLeftMenu();
    }

    /**
     * Public way for subclasses and the activity to open or close the left menu without the smode
     * checks used by BACK and the D-pad.
     */
    public final void toggleMenu() {
        this.toggleLeftMenu();
    }

    /**
     * The player is stopped before super.onDestroyView(). The cache is cleared last, because clearing it
     * earlier would make findViewCached look views up again.
     */
    @Override
    public void onDestroyView() {
        // The player is found through the cache while the view still exists. After
        // super.onDestroyView() getView() is gone, and uncached lookups would return null.
        VLCPlayer player = (VLCPlayer) this.findViewCached(ViewIds.miniVideo);
        if (player != null) {
            Player.DefaultImpls.stop(player, null, 1, null);
        }

        super.onDestroyView();
        this.clearViewCache();
    }

    @Override
    public void onPause() {
        // Stopping here does not clear currentUrl, so the next onResume can replay the same
        // preview.
        VLCPlayer player = (VLCPlayer) this.findViewCached(ViewIds.miniVideo);
        if (player != null) {
            Player.DefaultImpls.stop(player, null, 1, null);
        }

        super.onPause();

    }

    @Override
    public void onResume() {
        // Restarts the preview saved in currentUrl before super.onResume(). An empty value, as set
        // by onViewCreated and showFragment, returns early in playVideo.
        this.playVideo(this.currentUrl);
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, @NotNull KeyEvent event) {

        BaseSubFragment fragment = this.getContentFragment();
        // The content fragment always gets the key first. Its answer decides the LEFT case and the
        // final return value, but not the RIGHT case.
        boolean bKeyCapturedBySubFragment = fragment != null ? fragment.onKeyDown(keyCode, event) : false;

        // In smode with the menu open, right closes the menu if fragmentMenu did not handle the
        // key, even when the content fragment consumed it.
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {

            View leftMenu = this.findViewCached(ViewIds.leftmenu);

            // All three checks must pass: the menu is visible, smode is on, and fragmentMenu did
            // not use the event for its own D-pad movement. Then the menu closes and the key is
            // consumed.
            if (PlayerUtilsKt.isVisible((ConstraintLayout) leftMenu) && this.getPrefs().isSmodeEnabled() && !((BaseFrameLayout) this.findViewCached(ViewIds.fragmentMenu)).handleDpadKey(event)) {

                this.toggleLeftMenu();
                return true;
            }
        }
        // Left opens the hidden menu only when neither the content fragment nor mainContent
        // handled the key.
        if (!bKeyCapturedBySubFragment && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            View leftMenu = this.findViewCached(ViewIds.leftmenu);
            // Mirrors the RIGHT case: the menu is hidden, smode is on, and mainContent did not
            // move focus inside itself. Then the menu opens and the key is consumed.
            if (!PlayerUtilsKt.isVisible((ConstraintLayout) leftMenu) && this.getPrefs().isSmodeEnabled() && !((BaseFrameLayout) this.findViewCached(ViewIds.mainContent)).handleDpadKey(event)) {

                this.toggleLeftMenu();
                return true;
            }
        }
        return bKeyCapturedBySubFragment;
    }

    @Override
    public boolean onKeyLongPress(int keyCode, @NotNull KeyEvent event) {
        // Long presses are not used for the menu. They go straight to the content fragment, and
        // false is returned when there is none.
        BaseSubFragment fragment = this.getContentFragment();
        return fragment != null ? fragment.onKeyLongPress(keyCode, event) : false;
    }

    @Override
    public boolean onKeyUp(int keyCode, @NotNull KeyEvent event) {
        // Key-up events are passed only to the content fragment, so the menu logic in onKeyDown
        // acts on key-down alone.
        BaseSubFragment fragment = this.getContentFragment();
        return fragment != null ? fragment.onKeyUp(keyCode, event) : false;
    }

    /**
     * Built by MenuAdapterFactory on first use and kept for the fragment's lifetime, across view
     * re-creation.
     */
    private final Lazy adapterDelegate = LazyKt.lazy(new MenuAdapterFactory(this));
    private final SlimAdapter getAdapter() {
        return (SlimAdapter) this.adapterDelegate.getValue();
    }

    /**
     * Replaces the whole menu list, then selects the row given by the "menu" argument, or 0 when
     * there are no arguments or no such key.
     */
    public final void setMenus(@NotNull List<? extends MenuItem> menus) {
        this.getAdapter().updateData(menus);
        int selection;

        Bundle args = this.getArguments();
        selection = args != null ? args.getInt("menu", 0) : 0;
        selectMenu(selection, true);
    }

    /**
     * Both delegates compute their value on first access and keep it for the fragment's lifetime.
     */
    private final Lazy prefsDelegate = LazyKt.lazy(new PrefsFactory(this));
    private final Lazy isTvDelegate = LazyKt.lazy(new TvCheck(this));

    /**
     * Created on first lookup and emptied, not dropped, by clearViewCache.
     */
    private HashMap viewCache;

    /**
     * Returns null without caching anything while getView() is null. A null lookup result is stored, but
     * since get also returns null, it is looked up again on the next call.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // The int id is boxed so it can be used as the map key. Lookups and puts use equal Integer
        // values for the same id.
        Integer key = id;
        View view = (View) this.viewCache.get(key);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            // A cached view is returned on later calls even after the view hierarchy changes, so
            // the cache must be cleared when the view is destroyed.
            this.viewCache.put(id, view);
        }

        return view;

    }

    @Override
    public void clearViewCache() {

        // Does nothing if no lookup has happened yet. Otherwise it empties the map so the next
        // view's lookups start fresh.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }
}
