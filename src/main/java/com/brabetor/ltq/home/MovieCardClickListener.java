package com.brabetor.ltq.home;

import android.view.View;

import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.core.data.Stream;

/**
 * Opens the detail page of the clicked movie card, with its poster and title as shared views.
 */
final class MovieCardClickListener implements View.OnClickListener {
    final MovieItemBinder owner;
    final Stream movie;

    @Override
    public final void onClick(View view) {
        View poster = view.findViewById(R.id.imgPoster);
        View title = view.findViewById(R.id.txtTitle);
        VodFragment.onMovieClicked(this.owner.owner, this.movie, poster, title);
    }

    MovieCardClickListener(MovieItemBinder owner, Stream movie) {
        this.owner = owner;
        this.movie = movie;
    }
}
