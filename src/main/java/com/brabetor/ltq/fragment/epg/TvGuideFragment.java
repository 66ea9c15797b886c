/*
 * Hosts the TV guide screen in a two-column layout. An EpgFragment fills the content column, the
 * side menu picks a category, and three header buttons go back home, open a search dialog and open
 * the timeline filter menu. Category and keyword choices reach the content only as Bundles passed
 * through sendArgsToContent. The live-category load runs as one RxJava subscription held in
 * disposable; it starts in onViewCreated and is disposed before a reload and in onDestroyView.
 * Views are looked up through a per-view cache that onDestroyView clears.
 */
package com.brabetor.ltq.fragment.epg;

import kotlin.Pair;
import io.reactivex.disposables.Disposable;
import androidx.fragment.app.FragmentManager;
import androidx.appcompat.view.ContextThemeWrapper;

import android.os.Bundle;
import android.view.View;
import android.widget.PopupMenu;

import com.playbackiptvq.playbackiptvq.R;
import app.api.StreamRepository;
import com.brabetor.core.data.MenuItem;
import com.brabetor.epg.EPGViewer;
import com.brabetor.ltq.ViewIds;
import com.brabetor.ltq.fragment.TwoColumnFragment;
import com.brabetor.ltq.dialogs.SearchDialog;
import com.brabetor.ltq.home.HomeFragment;
import com.brabetor.ltq.ui.AppPreferences;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TvGuideFragment extends TwoColumnFragment {
    /**
     * Subscription of the current category load; it stays null until the first loadGuide.
     */
    private Disposable disposable;
    /**
     * Id-to-View map behind findViewCached, created on first use.
     */
    private HashMap viewCache;

    /**
     * The guide page (category) that the timeline menu reopens; getPageIndex is protected in
     * TwoColumnFragment.
     */
    public static final int pageIndexOf(TvGuideFragment fragment) {
        return fragment.getPageIndex();
    }

    private final void loadGuide() {
        // Disposing the previous subscription first keeps an older load from reaching
        // TvGuideLoadHandler after a newer one has started.
        Disposable currentDisposable = this.disposable;
        if (currentDisposable != null) {
            currentDisposable.dispose();
        }
        // Results go to TvGuideLoadHandler and errors go to ErrorLogger.instance; the literal
        // arguments are passed as they stand.
        this.disposable = StreamRepository.getLiveCategories(StreamRepository.INSTANCE, false, false, false, false, 0, 30, null).subscribe(new TvGuideLoadHandler(this), ErrorLogger.instance);
    }

    final void searchFor(String keyword) {
        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyword);
        sendArgsToContent(bundle);
    }

    @Override
    public boolean onBackPressed() {
        // The parent's result is returned unchanged, and the focus clearing below only adds to it.
        boolean handled = super.onBackPressed();
        EPGViewer epgViewer = (EPGViewer) findViewCached(ViewIds.epgViewer);
        if (epgViewer.isFocused()) {
            ((EPGViewer) findViewCached(ViewIds.epgViewer)).clearFocus();
        }
        return handled;
    }

    @Override
    public void onBtn1Click(@NotNull View view) {
        HomeFragment homeFragment = new HomeFragment();
        Bundle bundle = new Bundle();
        // HomeFragment receives menu = 1 in its arguments before the navigation.
        bundle.putInt("menu", 1);
        homeFragment.setArguments(bundle);
        navigateTo(homeFragment, new Pair[0]);
    }

    @Override
    public void onBtn2Click(@NotNull View view) {
        SearchDialog searchDialog = SearchDialog.companion.newInstance(new KeywordHandler(this));
        // The query-change callback is attached before show, so it is in place once the dialog
        // appears.
        searchDialog.setOnQueryChanged(new SearchQueryHandler(searchDialog));
        FragmentManager childFragmentManager = getChildFragmentManager();
        searchDialog.show(childFragmentManager, null);
    }

    @Override
    public void onBtn3Click(@NotNull View view) {
        ContextThemeWrapper themedContext = new ContextThemeWrapper(getContext(), R.style.AppTheme_PopupMenu);
        PopupMenu popupMenu = new PopupMenu(themedContext, view);
        popupMenu.inflate(R.menu.timeline_menu);
        popupMenu.setOnMenuItemClickListener(new TimelineMenuListener(this));
        // Items 0 and 1 take complementary checked states from the same preference, so exactly one
        // of them is checked when the menu opens.
        android.view.MenuItem allChannelsItem = popupMenu.getMenu().getItem(0);
        allChannelsItem.setChecked(new AppPreferences(getContext()).isShowAllChannels());
        android.view.MenuItem epgOnlyItem = popupMenu.getMenu().getItem(1);
        epgOnlyItem.setChecked(!new AppPreferences(getContext()).isShowAllChannels());
        popupMenu.show();
    }

    @Override
    public void onMenuSelected(@NotNull MenuItem sideMenuItem, int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("category", sideMenuItem.getId());
        // The timeline menu reopens the guide on this category.
        setPageIndex(sideMenuItem.getId());
        sendArgsToContent(bundle);
    }

    @Override
    public void onMenuItemClicked(@NotNull MenuItem sideMenuItem, @Nullable View view) {
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        setTitle("TV Guide");
        setBtn1Icon(Integer.valueOf(R.drawable.ic_arrow_back), true);
        setBtn2Icon(Integer.valueOf(R.drawable.ic_search), true);
        setBtn3Icon(Integer.valueOf(R.drawable.ic_timeline), true);
        // The content starts as an EpgFragment for page -1 before any category is chosen;
        // loadGuide then starts the category load.
        showFragment(EpgFragment.Companion.newInstance(-1));
        loadGuide();
    }

    @Override
    public void onDestroyView() {
        // The category load starts again with the next view (onViewCreated).
        Disposable currentDisposable = this.disposable;
        if (currentDisposable != null) {
            currentDisposable.dispose();
        }
        // The subscription is disposed before the parent tears down the view, and the cache is
        // emptied afterwards, so no cached View outlives the view.
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * Views are cached by id. If getView() is null, null is returned and nothing is cached. A null
     * lookup result is stored, but it reads back as a miss, so the next call searches again.
     */
    @Override
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View rootView = getView();
        if (rootView == null) {
            return null;
        }
        View foundView = rootView.findViewById(id);
        this.viewCache.put(Integer.valueOf(id), foundView);
        return foundView;
    }

    @Override
    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }
}
