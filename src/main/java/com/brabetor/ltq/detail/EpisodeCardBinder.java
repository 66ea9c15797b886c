/*
 * Fills each movie_card row with one episode's poster, focus handling, click and long-click
 * actions, progress bar and title. The click, long-click and progress helpers read the fragment
 * and season fields back through their holder reference.
 */
package com.brabetor.ltq.detail;

import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.core.data.Episode;

import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

final class EpisodeCardBinder<T> implements SlimInjector<Episode> {
    final SeriesDetailsFragment fragment;
    final int season;

    @Override
    public final void onInject(Episode episode, IViewInjector<IViewInjector<?>> injector) {
        // Each helper captures its own episode, so a recycled card is rebound with the new
        // episode's data.
        injector.with(R.id.imgPoster, new EpisodePosterBinder(episode));
        injector.with(R.id.movie_card, CardFocusBinder.INSTANCE);
        injector.clicked(R.id.movie_card, new EpisodeClickListener(this, episode));
        injector.with(R.id.pgbProgress, new ProgressBinder(this, episode));
        injector.longClicked(R.id.movie_card, new EpisodeLongClickListener(this, episode));
        injector.text(R.id.txtTitle, episode.getTitle());
    }

    EpisodeCardBinder(SeriesDetailsFragment seriesDetailsFragment, int season) {
        this.fragment = seriesDetailsFragment;
        this.season = season;
    }
}
