package com.brabetor.ltq.fragment.detail;

import android.view.View;

import com.brabetor.ltq.detail.SeriesDetailsFragment;

/**
 * Seasons button: shows the seasons dialog with the episodes grouped so far; its choices come back
 * to the fragment as the EpisodeListener.
 */
final class SeasonsClickListener implements View.OnClickListener {
    final SeriesInfoFragment fragment;

    SeasonsClickListener(SeriesInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SeriesDetailsFragment.Companion.newInstance(SeriesInfoFragment.episodesBySeasonOf(this.fragment), this.fragment)
                .show(this.fragment.getChildFragmentManager(), null);
    }
}
