package com.brabetor.ltq.fragment.home;

import com.brabetor.core.data.Category;
import com.brabetor.ltq.ViewIds;
import com.brabetor.ltq.view.FRecyclerView;

import org.jetbrains.annotations.NotNull;

/**
 * Registers one adapter per category before the category list is shown. This ordering ensures
 * CategoryItemsConsumer finds an adapter when items arrive.
 */
final class CategoriesMapper<T, R> implements d.b.d.e_2 {
    CategoriesMapper(VodFragment fragment) {
        this.outer = fragment;
    }

    public final d.b.f_2<io.realm.W<? extends io.realm.T>> apply(@NotNull io.realm.W<Category> categories) {
        g.f.b.i_2.b(categories, "it");
        // An empty result creates no adapters and no item queries.
        for (Category category : categories) {
            this.outer.getAdapterFor(category.getId());
        }
        VodFragment.access$getCategoriesAdapter(this.outer).a(categories);
        ((FRecyclerView) this.outer.findViewCached(ViewIds.recyclerView)).setSelection(0);
        VodFragment.access$getCategoriesAdapter(this.outer).c();
        return d.b.f_2.a(categories).a(new CategoryToItemsMapper(this));
    }

    @Override
    public Object apply(Object o) {
        return apply((io.realm.W) o);
    }

    final VodFragment outer;
}
