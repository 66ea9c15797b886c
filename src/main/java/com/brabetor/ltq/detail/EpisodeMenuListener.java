/*
 * Menu handler created for each long press. It keeps the fragment, the season number, the episode
 * and the player apps, and routes each menu id to one call on the fragment's episode listener.
 * When the fragment has no listener nothing runs. Every id returns true, so the click always
 * counts as handled.
 */
package com.brabetor.ltq.detail;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.brabetor.core.data.Episode;
import com.brabetor.ltq.model.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Clicks of an episode's long-press menu: 1 Watch Now plays the season from this episode, 2 Cast
 * Screen casts it, from 4 on the player apps (apps.get(id - 4)) open it.
 */
final class EpisodeMenuListener implements PopupMenu.OnMenuItemClickListener {
    final SeriesDetailsFragment fragment;
    final int season;
    final Episode episode;
    /**
     * Raw list; entries are cast to AppInfo only when an app row is chosen.
     */
    final List apps;

    EpisodeMenuListener(SeriesDetailsFragment fragment, int season, Episode episode, List apps) {
        this.fragment = fragment;
        this.season = season;
        this.episode = episode;
        this.apps = apps;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        SeriesDetailsFragment.EpisodeListener listener = SeriesDetailsFragment.episodeListenerOf(this.fragment);
        if (listener == null) {
            return true;
        }
        int id = item.getItemId();
        if (id == 1) {
            // A season missing from the map gives an empty list, so indexOf returns -1 and the
            // listener gets position -1.
            List<Episode> episodes = (List<Episode>) SeriesDetailsFragment.episodesBySeasonOf(this.fragment).get(this.season);
            if (episodes == null) {
                episodes = new ArrayList<>();
            }
            listener.onEpisodeListChanged(episodes, episodes.indexOf(this.episode));
            // Only Watch Now dismisses the details screen; Cast and Open With leave it open.
            this.fragment.dismiss();
        } else if (id == 2) {
            listener.onEpisodeSelected(this.episode);
        } else if (id >= 4 && this.apps != null && id - 4 < this.apps.size()) {
            listener.onEpisodeOpenWith(this.episode, (AppInfo) this.apps.get(id - 4));
        }
        return true;
    }
}
