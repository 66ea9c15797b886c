package com.brabetor.ltq.detail;

import android.view.View;

import com.brabetor.core.data.Stream;

import app.api.StreamRepository;

/**
 * Favorite on the movie detail screen: flips the flag, stores the movie and updates the icon.
 */
final class FavoriteClickListener implements View.OnClickListener {
    final MovieDetailFragment fragment;

    FavoriteClickListener(MovieDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Stream movie = MovieDetailFragment.movieOf(this.fragment);
        if (movie != null) {
            movie.setIsFavorite(!movie.isFavorite());
            StreamRepository.INSTANCE.saveStream(movie);
            MovieDetailFragment.updateFavoriteIconOf(this.fragment);
        }
    }
}
