/*
 * Click handler for one related-series card; it holds that card's series and navigates through the
 * owner reached via the card binder and its provider.
 */
package com.brabetor.ltq.fragment.detail;

import android.view.View;

import com.brabetor.core.data.Favorite;

/**
 * A related series card opens that series' detail.
 */
final class RelatedCardClickListener implements View.OnClickListener {
    final RelatedCardBinder binder;
    final Favorite series;

    RelatedCardClickListener(RelatedCardBinder binder, Favorite series) {
        this.binder = binder;
        this.series = series;
    }

    @Override
    public final void onClick(View view) {
        // Only the series id is passed to the new detail screen.
        this.binder.provider.owner.navigateTo(SeriesInfoFragment.Companion.newInstance(this.series.getSeriesId()));
    }
}
