/*
 * Success end of the related-titles query. Each emission hands the new results to the fragment's
 * adapter through updateData.
 */
package com.brabetor.ltq.detail;

import com.brabetor.core.data.Stream;

import io.reactivex.functions.Consumer;
import io.realm.RealmResults;

/**
 * Fills the related titles list of the movie detail screen.
 */
final class RelatedStreamsConsumer implements Consumer<RealmResults<Stream>> {
    final MovieDetailFragment fragment;

    RelatedStreamsConsumer(MovieDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(RealmResults<Stream> related) {
        MovieDetailFragment.adapterOf(this.fragment).updateData(related);
    }
}
