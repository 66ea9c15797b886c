/*
 * Sets an episode card's progress bar from StreamRepository, using the episode's stream URL built
 * from the fragment's lazily loaded user account and server info.
 */
package com.brabetor.ltq.detail;

import android.view.View;
import android.widget.ProgressBar;

import com.brabetor.core.data.Episode;
import app.api.StreamRepository;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;

final class ProgressBinder<V extends View> implements IViewInjector.Action {
    final EpisodeCardBinder holder;
    final Episode episode;

    @Override
    public void action(View view) {
        bindProgress((ProgressBar) view);
    }

    public final void bindProgress(ProgressBar progressBar) {
        // The progress is whatever getSourceId returns for that URL; the user and server come from
        // SeriesDetailsFragment's static accessors.
        progressBar.setProgress(StreamRepository.INSTANCE.getSourceId(this.episode.getStreamUrl(SeriesDetailsFragment.userOf(this.holder.fragment), SeriesDetailsFragment.serverOf(this.holder.fragment))));
    }

    ProgressBinder(EpisodeCardBinder episodeCardBinder, Episode episode) {
        this.holder = episodeCardBinder;
        this.episode = episode;
    }
}
