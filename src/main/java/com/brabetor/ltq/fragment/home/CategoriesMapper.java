/*
 * Turns one emission of VOD categories into a merged stream of their item lists. It first
 * refreshes the fragment's category rows, then starts one item query per category through
 * CategoryToItemsMapper.
 */
package com.brabetor.ltq.fragment.home;

import com.brabetor.core.data.Category;
import com.brabetor.ltq.ViewIds;
import com.brabetor.ltq.view.FRecyclerView;

import org.jetbrains.annotations.NotNull;
import com.brabetor.ltq.home.VodFragment;
import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.realm.RealmModel;
import io.realm.RealmResults;

public final class CategoriesMapper<T, R> implements Function {
    public CategoriesMapper(VodFragment fragment) {
        this.outer = fragment;
    }

    public final Flowable<RealmResults<? extends RealmModel>> apply(@NotNull RealmResults<Category> categories) {
        // getAdapterFor is called for each category id before any item query starts; its return
        // value is not used here.
        for (Category category : categories) {
            this.outer.getAdapterFor(category.getId());
        }
        VodFragment.rowAdapterOf(this.outer).updateData(categories);
        ((FRecyclerView) this.outer.findViewCached(ViewIds.recyclerView)).setSelection(0);
        VodFragment.rowAdapterOf(this.outer).notifyDataSetChanged();
        // flatMap merges the per-category flows, so three categories give three item flows whose
        // emissions interleave.
        return Flowable.fromIterable(categories).flatMap(new CategoryToItemsMapper(this));
    }

    @Override
    public Object apply(Object categories) {
        return apply((RealmResults) categories);
    }

    final VodFragment outer;
}
