/*
 * RxJava consumer that adds a show's episodes to the fragment's season-to-episodes map, creating a
 * list for each season not yet present.
 */
package com.brabetor.ltq.detail;

import com.brabetor.ltq.fragment.detail.SeriesInfoFragment;

import com.brabetor.core.data.Episode;
import app.api.ShowDetails;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public final class StreamGrouper<T> implements Consumer<ShowDetails> {
    final SeriesInfoFragment fragment;

    @Override
    public final void accept(ShowDetails details) {
        Iterable episodes = details.getEpisodes();
        // A null episode list leaves the map unchanged. Existing lists are appended to and never
        // cleared, so each call adds its episodes again. Example: episodes of seasons 1, 1 and 2
        // give {1: [first, second], 2: [third]}.
        if (episodes != null) {
            // group the episodes by their season number
            for (Episode episode : (Iterable<Episode>) episodes) {
                if (!SeriesInfoFragment.episodesBySeasonOf(this.fragment).containsKey(episode.getSeason())) {
                    SeriesInfoFragment.episodesBySeasonOf(this.fragment).put(episode.getSeason(), new ArrayList<>());
                }
                List list = (List) SeriesInfoFragment.episodesBySeasonOf(this.fragment).get(episode.getSeason());
                if (list != null) {
                    list.add(episode);
                }
            }
        }
    }

    public StreamGrouper(SeriesInfoFragment fragment) {
        this.fragment = fragment;
    }
}
