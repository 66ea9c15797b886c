/*
 * Shows a two-column catalog of movie or series categories and passes the user's category, search
 * and sort choices to the content pane. onViewCreated resolves contentType from the arguments,
 * sets up the toolbar and calls loadCatalog, whose subscription feeds categories to
 * CategoryListConsumer. Picking a category either sends a Bundle to an existing VodFragment or
 * opens a new one, and search keywords and sort orders also travel as Bundles through
 * sendArgsToContent. contentType and sortOrder are the shared state, read and written by the
 * listener classes through the static accessors.
 */
package com.brabetor.ltq.detail;


import android.os.Bundle;
import android.transition.ChangeBounds;
import android.transition.ChangeTransform;
import android.transition.Fade;
import android.transition.TransitionSet;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.core.data.MenuItem;
import app.api.StreamRepository;
import app.api.SortOrder;
import com.brabetor.ltq.fragment.TwoColumnFragment;
import com.brabetor.ltq.dialogs.SearchDialog;
import com.brabetor.ltq.ui.ContentType;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CatalogFragment extends TwoColumnFragment {
    public static final Companion Companion = new Companion();
    /**
     * Map from view id to the view found for it, created on first lookup and emptied by
     * clearViewCache when the view is destroyed.
     */
    private HashMap viewCache;
    private ContentType contentType = ContentType.MOVIE;
    /**
     * Held so a reload or onDestroyView can stop the running categories query.
     */
    private Disposable categoriesDisposable;
    /**
     * Starts as NEW_ON_TOP and is changed by SortMenuListener; every later category selection
     * sends the current value along.
     */
    private SortOrder sortOrder = SortOrder.NEW_ON_TOP;

    /**
     * These static accessors let the listener classes in this package read and change the private
     * state and call the private actions.
     */
    public static final SortOrder sortOrderOf(CatalogFragment fragment) {
        return fragment.sortOrder;
    }

    public static final ContentType contentTypeOf(CatalogFragment fragment) {
        return fragment.contentType;
    }

    public static final void searchFor(CatalogFragment fragment, String keyword) {
        fragment.searchFor(keyword);
    }

    public static final void sortBy(CatalogFragment fragment, SortOrder order) {
        fragment.sortBy(order);
    }

    public static final void setSortOrderOf(CatalogFragment fragment, SortOrder order) {
        fragment.sortOrder = order;
    }

    public static final void setContentTypeOf(CatalogFragment fragment, ContentType type) {
        fragment.contentType = type;
    }

    private final void searchFor(String keyword) {
        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyword);
        sendArgsToContent(bundle);
    }

    /**
     * Example: with column index 3 and a VodFragment already showing, the Bundle carries the
     * category, selected=3 and the current order name. Otherwise a new VodFragment is built from
     * contentType, category and sortOrder and given selected and type as arguments.
     */
    private final void onCategorySelected(int category) {
        if (getContentFragment() instanceof VodFragment) {
            Bundle bundle = new Bundle();
            bundle.putInt("category", category);
            bundle.putInt("selected", getColumnIndex());
            bundle.putString("order", this.sortOrder.name());
            sendArgsToContent(bundle);
        } else {
            Fragment vodFragment = VodFragment.Companion.newInstance(this.contentType, category, this.sortOrder);
            Bundle bundle = new Bundle();
            bundle.putInt("selected", getColumnIndex());
            bundle.putString("type", this.contentType.name());
            vodFragment.setArguments(bundle);
            showFragment(vodFragment);
        }
        // The reset runs after either branch, once getColumnIndex has already been written into
        // the Bundle.
        setColumnIndex(0);
    }

    /**
     * The query depends on contentType. The initial selection comes from the "movie" argument, or
     * 0 when there are no arguments. Any earlier subscription is disposed before the new one
     * replaces it.
     */
    private final void loadCatalog() {
        Flowable categories = this.contentType == ContentType.MOVIE
                ? StreamRepository.getMovieCategories(StreamRepository.INSTANCE, false, false, false, false, 14, null)
                : StreamRepository.getSeriesCategories(StreamRepository.INSTANCE, false, false, false, 6, null);
        Bundle arguments = getArguments();
        setColumnIndex(arguments != null ? arguments.getInt("movie") : 0);
        Disposable disposable = this.categoriesDisposable;
        if (disposable != null) {
            disposable.dispose();
        }
        // Categories go to CategoryListConsumer and errors to ErrorConsumer; the handle is kept so
        // it can be disposed later.
        this.categoriesDisposable = categories.subscribe(new CategoryListConsumer(this), ErrorConsumer.INSTANCE);
    }

    @Override
    public void onDestroyView() {
        // Disposed before the view is torn down, so no category list is delivered to a fragment
        // that has no view.
        Disposable disposable = this.categoriesDisposable;
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View root = getView();
        if (root == null) {
            return null;
        }
        View found = root.findViewById(id);
        this.viewCache.put(Integer.valueOf(id), found);
        return found;
    }

    @Override
    public void onBtn3Click(@NotNull View view) {
        // The popup uses the popup-menu theme and the sort_menu entries, and SortMenuListener
        // turns a pick into a sortOrder change.
        ContextThemeWrapper themeWrapper = new ContextThemeWrapper(getContext(), R.style.AppTheme_PopupMenu);
        PopupMenu popupMenu = new PopupMenu(themeWrapper, view);
        popupMenu.inflate(R.menu.sort_menu);
        popupMenu.setOnMenuItemClickListener(new SortMenuListener(this));
        popupMenu.show();
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onBtn2Click(@NotNull View view) {
        // A submitted keyword goes through KeywordLambda to searchFor. Each query change goes to
        // SuggestionLambda, which fills this same dialog's suggestions.
        SearchDialog searchDialog = SearchDialog.companion.newInstance(new KeywordLambda(this));
        searchDialog.setOnQueryChanged(new SuggestionLambda(this, searchDialog));
        FragmentManager fragmentManager = getFragmentManager();
        // Without a fragment manager the dialog cannot be shown, so this throws a
        // NullPointerException.
        if (fragmentManager == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        searchDialog.show(fragmentManager, null);
    }

    @Override
    public void onBtn1Click(@NotNull View view) {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            fragmentManager.popBackStack();
        }
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        Bundle arguments = getArguments();
        // The "type" argument wins over the field, and a missing key keeps the current value. A
        // name that is not a ContentType makes valueOf throw an IllegalArgumentException.
        if (arguments != null) {
            this.contentType = ContentType.valueOf(arguments.getString("type", this.contentType.name()));
        }
        setTitle(this.contentType == ContentType.MOVIE ? "MOVIES" : "SERIES");
        setBtn1Icon(Integer.valueOf(R.drawable.ic_arrow_back), true);
        setBtn2Icon(Integer.valueOf(R.drawable.ic_search), true);
        setBtn3Icon(Integer.valueOf(R.drawable.ic_sort), true);
        // This must run after contentType is settled, because the query picks movie or series
        // categories from it.
        loadCatalog();
    }

    @Override
    public void onMenuSelected(@NotNull MenuItem menu, int position) {
        // The menu item's id is used as the category id.
        onCategorySelected(menu.getId());
    }

    /**
     * Sends only the order name to the content pane; the caller has already stored it in
     * sortOrder.
     */
    private final void sortBy(SortOrder order) {
        Bundle bundle = new Bundle();
        bundle.putString("order", order.name());
        sendArgsToContent(bundle);
    }

    @Override
    public void onMenuItemClicked(@NotNull MenuItem menu, @Nullable View view) {
    }

    public static final class Companion {
        private Companion() {
        }

        @NotNull
        public final CatalogFragment newInstance(@NotNull ContentType contentType) {
            CatalogFragment catalogFragment = new CatalogFragment();
            catalogFragment.contentType = contentType;
            // Kept in the arguments too, so that a fragment the system recreates shows the same type.
            Bundle arguments = new Bundle();
            arguments.putString("type", contentType.name());
            catalogFragment.setArguments(arguments);
            // Shared elements move with combined bounds and transform changes, while the rest of
            // the fragment fades in.
            TransitionSet transitionSet = new TransitionSet();
            transitionSet.addTransition(new ChangeBounds());
            transitionSet.addTransition(new ChangeTransform());
            catalogFragment.setSharedElementEnterTransition(transitionSet);
            catalogFragment.setEnterTransition(new Fade());
            return catalogFragment;
        }
    }
}
