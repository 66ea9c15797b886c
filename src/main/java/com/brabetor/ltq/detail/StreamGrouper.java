package com.brabetor.ltq.detail;

import com.brabetor.core.data.Episode;
import com.brabetor.core.repository.SeriesInfo;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Sorts the series' episodes into the fragment's season map, creating a season's list the first
 * time its number appears.
 */
final class StreamGrouper<T> implements Consumer<SeriesInfo> {
    final DetailsFragment fragment;

    @Override
    public final void accept(SeriesInfo it) {
        // A null episode list leaves the map unchanged. Nothing is cleared first, so a second
        // accept adds every episode again.
        Iterable episodes = it.getEpisodes();
        if (episodes != null) {
            // group the episodes by their season number
            for (Episode episode : (Iterable<Episode>) episodes) {
                if (!DetailsFragment.access$getEpisodesBySeason$p(this.fragment).containsKey(episode.getSeason())) {
                    DetailsFragment.access$getEpisodesBySeason$p(this.fragment).put(episode.getSeason(), new ArrayList<>());
                }
                List list = (List) DetailsFragment.access$getEpisodesBySeason$p(this.fragment).get(episode.getSeason());
                if (list != null) {
                    list.add(episode);
                }
            }
        }
    }

    StreamGrouper(DetailsFragment fragment) {
        this.fragment = fragment;
    }
}
