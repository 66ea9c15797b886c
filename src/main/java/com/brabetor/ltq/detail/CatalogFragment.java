package com.brabetor.ltq.detail;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.core.data.Category;
import com.brabetor.core.repository.Repository;
import app.api.SortOrder;
import com.brabetor.ltq.fragment.TwoColumnFragment;
import com.brabetor.ltq.dialogs.SearchDialog;
import com.brabetor.ltq.ui.ContentType;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Two-column browser of movie or series categories. The chosen category's titles appear in a
 * VodFragment; search, sort and category changes reach it through setMenus bundles.
 */
public final class CatalogFragment extends TwoColumnFragment {
    public static final Companion Companion = new Companion(null);
    private HashMap _$_findViewCache;
    private ContentType contentType = ContentType.MOVIE;
    private Disposable searchDisposable;
    private SortOrder sortOrder = SortOrder.NEW_ON_TOP;

    public static final SortOrder access$getSortOrder$p(CatalogFragment fragment) {
        return fragment.sortOrder;
    }

    public static final ContentType access$getContentType$p(CatalogFragment fragment) {
        return fragment.contentType;
    }

    public static final void access$searchFor(CatalogFragment fragment, String str) {
        fragment.searchFor(str);
    }

    public static final void access$sortBy(CatalogFragment fragment, SortOrder order) {
        fragment.sortBy(order);
    }

    public static final void access$setSortOrder$p(CatalogFragment fragment, SortOrder order) {
        fragment.sortOrder = order;
    }

    public static final void access$setContentType$p(CatalogFragment fragment, ContentType type) {
        fragment.contentType = type;
    }

    /**
     * The bundle carries only "keyword".
     */
    private final void searchFor(String str) {
        Bundle bundle = new Bundle();
        bundle.putString("keyword", str);
        setMenus(bundle);
    }

    /**
     * An existing VodFragment is updated in place with category, selected value and current order.
     * Otherwise a new one is built with the current content type and order and shown. In both
     * cases the selection resets to position 0.
     */
    private final void onCategorySelected(int category) {
        if (getAdapter() instanceof VodFragment) {
            Bundle bundle = new Bundle();
            bundle.putInt("category", category);
            bundle.putInt("selected", getPrefs());
            bundle.putString("order", this.sortOrder.name());
            setMenus(bundle);
        } else {
            Fragment vodFragment = VodFragment.Companion.newInstance(this.contentType, category, this.sortOrder);
            Bundle bundle2 = new Bundle();
            bundle2.putInt("selected", getPrefs());
            vodFragment.m(bundle2);
            showContent(vodFragment);
        }
        setSelectedPosition(0);
    }

    /**
     * The query depends on contentType. The initial selection comes from the "movie" argument, or
     * 0 when there are no arguments. Any earlier subscription is passed to c() before the new one
     * replaces it.
     */
    private final void loadCatalog() {
        d.b.f_2 categories = this.contentType == ContentType.MOVIE
                ? Repository.getMovieCategories$default(Repository.INSTANCE, false, false, false, false, 14, null)
                : Repository.getSeriesCategories$default(Repository.INSTANCE, false, false, false, 6, null);
        Bundle arguments = i();
        setSelectedPosition(arguments != null ? arguments.getInt("movie") : 0);
        Disposable disposable = this.searchDisposable;
        if (disposable != null) {
            disposable.c();
        }
        this.searchDisposable = categories.a(new CategoryListConsumer(this), ErrorConsumer.INSTANCE);
    }

    @Override
    public void O() {
        Disposable disposable = this.searchDisposable;
        if (disposable != null) {
            disposable.c();
        }
        super.O();
        clearViewCache();
    }

    @Override
    public View findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View root = B();
        if (root == null) {
            return null;
        }
        View found = root.findViewById(id);
        this._$_findViewCache.put(Integer.valueOf(id), found);
        return found;
    }

    @Override
    public void onEndIconClick(@NotNull View view) {
        Intrinsics.b(view, "view");
        ContextThemeWrapper themeWrapper = new ContextThemeWrapper(k(), R.style.AppTheme_PopupMenu);
        PopupMenu popupMenu = new PopupMenu(themeWrapper, view);
        popupMenu.a(R.menu.sort_menu);
        popupMenu.setOnMenuItemClickListener(new SortMenuListener(this));
        popupMenu.c();
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onCenterIconClick(@NotNull View view) {
        Intrinsics.b(view, "view");
        SearchDialog searchDialog = SearchDialog.Companion.newInstance(new KeywordLambda(this));
        searchDialog.setOnQueryChanged(new SuggestionLambda(this, searchDialog));
        FragmentManager fragmentManager = p();
        if (fragmentManager == null) {
            Intrinsics.a();
            throw null;
        }
        Intrinsics.a(fragmentManager, "fragmentManager!!");
        searchDialog.a(fragmentManager, null);
    }

    @Override
    public void onStartIconClick(@NotNull View view) {
        Intrinsics.b(view, "view");
        FragmentManager fragmentManager = p();
        if (fragmentManager != null) {
            fragmentManager.d();
        }
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        Intrinsics.b(view, "view");
        super.onViewCreated(view, bundle);
        setTitle(this.contentType == ContentType.MOVIE ? "MOVIES" : "SERIES");
        setStartIcon(Integer.valueOf(R.drawable.ic_arrow_back), true);
        setCenterIcon(Integer.valueOf(R.drawable.ic_search), true);
        setEndIcon(Integer.valueOf(R.drawable.ic_sort), true);
        loadCatalog();
    }

    @Override
    public void onMenuClick(@NotNull Category menu, int position) {
        Intrinsics.b(menu, "menu");
        onCategorySelected(menu.getId());
    }

    /**
     * Only the order name is sent. The stored sortOrder, set by the caller, is what later category
     * selections reuse.
     */
    private final void sortBy(SortOrder sortOrder2) {
        Bundle bundle = new Bundle();
        bundle.putString("order", sortOrder2.name());
        setMenus(bundle);
    }

    @Override
    public void onMenuFocus(@NotNull Category menu, @Nullable View view) {
        Intrinsics.b(menu, "menu");
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final CatalogFragment newInstance(@NotNull ContentType contentType) {
            Intrinsics.b(contentType, "type");
            CatalogFragment catalogFragment = new CatalogFragment();
            catalogFragment.contentType = contentType;
            b.q.X transitionSet = new b.q.X();
            transitionSet.a(new b.q.m());
            transitionSet.a(new b.q.q());
            catalogFragment.c(transitionSet);
            catalogFragment.a(new b.q.s());
            return catalogFragment;
        }
    }
}
