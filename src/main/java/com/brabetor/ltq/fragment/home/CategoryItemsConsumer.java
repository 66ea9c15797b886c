/*
 * Pushes each new item list for one category into that category's SlimAdapter, which it finds in
 * the VodFragment's adapter cache by category id.
 */
package com.brabetor.ltq.fragment.home;

import com.brabetor.core.data.Category;
import com.brabetor.ltq.home.VodFragment;
import io.reactivex.functions.Consumer;
import io.realm.RealmModel;
import io.realm.RealmResults;
import net.idik.lib.slimadapter.SlimAdapter;

final class CategoryItemsConsumer<T> implements Consumer<RealmResults<? extends RealmModel>> {
    CategoryItemsConsumer(CategoryToItemsMapper categoryToItemsMapper, Category category) {
        this.mapper = categoryToItemsMapper;
        this.category = category;
    }

    @Override
    public final void accept(RealmResults<? extends RealmModel> items) {
        SlimAdapter adapter = (SlimAdapter) VodFragment.adapterCacheOf(this.mapper.outer.outer).get(this.category.getId());
        // If no adapter is cached for the id, the list is dropped and that category's row is not
        // updated.
        if (adapter != null) {
            adapter.updateData(items);
        }
    }

    final Category category;
    final CategoryToItemsMapper mapper;
}
