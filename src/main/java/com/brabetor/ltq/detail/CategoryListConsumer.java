package com.brabetor.ltq.detail;

import com.brabetor.core.data.Category;

import io.reactivex.functions.Consumer;
import io.realm.RealmResults;

/**
 * Puts the loaded movie or series categories into the catalog's side menu.
 */
final class CategoryListConsumer implements Consumer<RealmResults<Category>> {
    final CatalogFragment fragment;

    CategoryListConsumer(CatalogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(RealmResults<Category> categories) {
        this.fragment.setMenus(categories);
    }
}
