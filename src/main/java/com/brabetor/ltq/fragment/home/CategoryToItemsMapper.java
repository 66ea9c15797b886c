package com.brabetor.ltq.fragment.home;

import app.api.SortOrder;
import app.api.StreamRepository;
import com.brabetor.core.data.Category;
import com.brabetor.ltq.ui.ContentType;

import org.jetbrains.annotations.NotNull;

/**
 * For each category, picks the newest-first stream query for MOVIE and the series query for any
 * other type. The results go to that category's adapter.
 */
final class CategoryToItemsMapper<T, R> implements d.b.d.e_2 {
    CategoryToItemsMapper(CategoriesMapper categoriesMapper) {
        this.outer = categoriesMapper;
    }

    public final d.b.f_2<? extends io.realm.W<? extends io.realm.T>> apply(@NotNull Category category) {
        g.f.b.i_2.b(category, "cat");
        return (VodFragment.access$getType(this.outer.outer) == ContentType.MOVIE
                ? StreamRepository.getStreamsByCategory$default(StreamRepository.INSTANCE, category.getId(), false, SortOrder.NEW_ON_TOP, 2, null)
                : StreamRepository.INSTANCE.getSeriesByCategory(category.getId(), SortOrder.NEW_ON_TOP)).a(new CategoryItemsConsumer(this, category));
    }

    @Override
    public Object apply(Object o) {
        return apply((Category) o);
    }

    final CategoriesMapper outer;
}
