package com.brabetor.ltq.detail;

import android.view.View;

import com.brabetor.core.data.Episode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * On a card tap, hands the host the clicked episode's whole season list and its position in that
 * list, then dismisses the fragment.
 */
final class EpisodeClickListener implements View.OnClickListener {
    final EpisodeCardBinder holder;
    final Episode episode;

    @Override
    public final void onClick(View view) {
        Object found;
        Iterator seasons = SeriesDetailsFragment.episodesBySeasonOf(this.holder.fragment).entrySet().iterator();
        // find the season that holds the clicked episode
        while (true) {
            if (!seasons.hasNext()) {
                found = null;
                break;
            }
            found = seasons.next();
            if (((Number) ((Map.Entry) found).getKey()).intValue() == this.episode.getSeason()) {
                break;
            }
        }
        Map.Entry entry = (Map.Entry) found;
        List episodes;
        // If no season matches, an empty list is sent. indexOf then gives -1, as it also does when
        // the episode is missing from its season.
        if (entry == null || (episodes = (List) entry.getValue()) == null) {
            episodes = new ArrayList<>();
        }
        SeriesDetailsFragment.EpisodeListener episodeListener = SeriesDetailsFragment.episodeListenerOf(this.holder.fragment);
        if (episodeListener != null) {
            episodeListener.onEpisodeListChanged(episodes, episodes.indexOf(this.episode));
        }
        this.holder.fragment.dismiss();
    }

    EpisodeClickListener(EpisodeCardBinder episodeCardBinder, Episode episode) {
        this.holder = episodeCardBinder;
        this.episode = episode;
    }
}
