/*
 * Looks up the stored Favorite by the shown series' id inside a Realm write transaction, so the
 * flipped flag is saved when the transaction commits. It then asks the fragment to redraw its
 * icon.
 */
package com.brabetor.ltq.fragment.detail;

import android.view.View;

import com.brabetor.core.data.Favorite;

import io.realm.Realm;

/**
 * Favorite button of the series detail: flips the stored flag and updates the icon.
 */
final class FavoriteClickListener implements View.OnClickListener {
    final SeriesInfoFragment fragment;

    FavoriteClickListener(SeriesInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Favorite series = SeriesInfoFragment.seriesOf(this.fragment);
        // If no series is loaded yet, the click is ignored.
        if (series != null) {
            // try-with-resources closes this Realm instance once the transaction is done.
            try (Realm realm = Realm.getDefaultInstance()) {
                realm.executeTransaction(r -> {
                    Favorite stored = r.where(Favorite.class).equalTo("seriesId", series.getSeriesId()).findFirst();
                    // A series with no stored record is left unchanged, yet the icon is still
                    // refreshed.
                    if (stored != null) {
                        stored.setFavorite(!stored.isFavorite());
                    }
                });
            }
            SeriesInfoFragment.updateFavoriteIconOf(this.fragment);
        }
    }
}
