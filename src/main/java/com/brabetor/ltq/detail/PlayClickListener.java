/*
 * Click handler for the Play button. Each click reads the fragment's movie, context, chosen VOD
 * player, account and server and passes them to the shared openWithPlayer helper.
 */
package com.brabetor.ltq.detail;

import android.content.Context;
import android.view.View;

import com.brabetor.core.data.Stream;
import com.brabetor.ltq.ui.PlayerUtilsKt;

/**
 * Play on the movie detail screen: opens the movie with the chosen player.
 */
final class PlayClickListener implements View.OnClickListener {
    final MovieDetailFragment fragment;

    PlayClickListener(MovieDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Stream movie = MovieDetailFragment.movieOf(this.fragment);
        Context context = this.fragment.getContext();
        // Nothing happens before the movie is set or after the fragment is detached, since either
        // is then null.
        if (movie != null && context != null) {
            PlayerUtilsKt.openWithPlayer(movie, context, MovieDetailFragment.prefsOf(this.fragment).getVodPlayer(),
                    MovieDetailFragment.userOf(this.fragment), MovieDetailFragment.serverOf(this.fragment));
        }
    }
}
