package com.brabetor.ltq.detail;

import android.view.View;

import com.brabetor.core.data.Episode;

/**
 * Long press on an episode card opens its Watch Now / Cast / Open With menu.
 */
final class EpisodeLongClickListener implements View.OnLongClickListener {
    final EpisodeCardBinder holder;
    final Episode episode;

    EpisodeLongClickListener(EpisodeCardBinder holder, Episode episode) {
        this.holder = holder;
        this.episode = episode;
    }

    @Override
    public final boolean onLongClick(View view) {
        SeriesDetailsFragment.showPopupMenu(this.holder.fragment, this.holder.season, this.episode, view);
        return true;
    }
}
