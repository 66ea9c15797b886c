/*
 * Click handler for one movie card: it records the movie's stream id on the owning VodFragment,
 * then opens the detail screen with the card's poster and title as shared elements.
 */
package com.brabetor.ltq.detail;

import android.view.View;

import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.core.data.Stream;

final class MovieCardClickListener implements View.OnClickListener {
    final MovieItemBinder binder;
    final Stream movie;

    @Override
    public final void onClick(View view) {
        // The fragment is reached through MovieItemBinder's VodAdapterProvider and then its
        // VodFragment, and the value stored is the stream id.
        VodFragment.setSelectedPosition(this.binder.owner.owner, movie.getStreamId());
        View poster = view.findViewById(R.id.imgPoster);
        View title = view.findViewById(R.id.txtTitle);
        VodFragment fragment = this.binder.owner.owner;
        VodFragment.openMovieDetail(fragment, movie, poster, title);
    }

    MovieCardClickListener(MovieItemBinder binder, Stream movie) {
        this.binder = binder;
        this.movie = movie;
    }
}
