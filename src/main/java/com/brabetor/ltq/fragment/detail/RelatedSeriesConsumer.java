/*
 * Rx consumer that replaces the data of the related-list adapter with the query results each time
 * they are emitted.
 */
package com.brabetor.ltq.fragment.detail;

import com.brabetor.core.data.Favorite;

import io.reactivex.functions.Consumer;
import io.realm.RealmResults;

/**
 * Fills the related series list of the series detail screen.
 */
final class RelatedSeriesConsumer implements Consumer<RealmResults<Favorite>> {
    final SeriesInfoFragment fragment;

    RelatedSeriesConsumer(SeriesInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(RealmResults<Favorite> related) {
        // The whole list is replaced, not merged.
        SeriesInfoFragment.adapterOf(this.fragment).updateData(related);
    }
}
