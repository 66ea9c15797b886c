/*
 * Maps one category to the Flowable of its items. These are movies or series depending on the
 * fragment's content type, and both queries sort newest first.
 */
package com.brabetor.ltq.fragment.home;

import app.api.SortOrder;
import app.api.StreamRepository;
import com.brabetor.core.data.Category;
import com.brabetor.ltq.ui.ContentType;

import org.jetbrains.annotations.NotNull;
import com.brabetor.ltq.home.VodFragment;
import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.realm.RealmModel;
import io.realm.RealmResults;

final class CategoryToItemsMapper<T, R> implements Function {
    CategoryToItemsMapper(CategoriesMapper categoriesMapper) {
        this.outer = categoriesMapper;
    }

    public final Flowable<? extends RealmResults<? extends RealmModel>> apply(@NotNull Category category) {
        // Any content type other than MOVIE takes the series query. doOnNext hands every emission
        // to CategoryItemsConsumer without changing the stream, so the lists also pass on
        // downstream.
        return (VodFragment.contentTypeOf(this.outer.outer) == ContentType.MOVIE
                ? StreamRepository.getStreamsByCategory(StreamRepository.INSTANCE, category.getId(), false, SortOrder.NEW_ON_TOP, 2, null)
                : StreamRepository.INSTANCE.getSeriesByCategory(category.getId(), SortOrder.NEW_ON_TOP)).doOnNext(new CategoryItemsConsumer(this, category));
    }

    @Override
    public Object apply(Object category) {
        return apply((Category) category);
    }

    final CategoriesMapper outer;
}
