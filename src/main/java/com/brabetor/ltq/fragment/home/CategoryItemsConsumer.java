package com.brabetor.ltq.fragment.home;

import com.brabetor.core.data.Category;

/**
 * Passes one category's items to the adapter registered for that category id.
 */
final class CategoryItemsConsumer<T> implements d.b.d.d_2<io.realm.W<? extends io.realm.T>> {
    CategoryItemsConsumer(CategoryToItemsMapper categoryToItemsMapper, Category category) {
        this.mapper = categoryToItemsMapper;
        this.category = category;
    }

    @Override
    public final void accept(io.realm.W<? extends io.realm.T> items) {
        h.a.a.a.e_2 adapter = (h.a.a.a.e_2) VodFragment.access$getAdapters(this.mapper.outer.outer).get(this.category.getId());
        // If no adapter is registered for the id, the items are dropped.
        if (adapter != null) {
            adapter.a(items);
        }
    }

    final Category category;
    final CategoryToItemsMapper mapper;
}
