package com.brabetor.ltq.detail;

import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.core.data.Stream;

/**
 * The movie_card root gets the focus and transition binder plus the click and long-click
 * listeners. The title text is set directly.
 */
final class MovieItemBinder<T> implements h.a.a.a.f_2<Stream> {
    final VodAdapterFactory owner;

    @Override
    public final void a(Stream movie, h.a.a.a.c.b_2<h.a.a.a.c.b_2<?>> binder) {
        binder.a(R.id.imgPoster, new PosterBinder(movie));
        binder.a(R.id.movie_card, new MovieCardBinder(movie));
        binder.a(R.id.movie_card, new MovieCardClickListener(this, movie));
        binder.a(R.id.txtTitle, movie.getName());
        binder.a(R.id.pgbProgress, new MovieProgressBinder(this, movie));
        binder.a(R.id.movie_card, new MovieCardLongClickListener(this, movie));
        binder.a(R.id.txtTitle);
    }

    MovieItemBinder(VodAdapterFactory owner) {
        this.owner = owner;
    }
}
