package com.brabetor.ltq.home;

import com.playbackiptvq.playbackiptvq.R;

import com.brabetor.core.data.Stream;

final class MovieRowBinder<T>
implements h.a.a.a.f_2<Stream> {
  final MovieRowAdapterFactory owner;

  @Override
  public final void a(Stream movie, h.a.a.a.c.b_2<h.a.a.a.c.b_2<?>> injector) {
    injector.a(R.id.imgPoster, new MoviePosterBinder(movie));
    injector.a(R.id.movie_card, new MovieFocusBinder(movie));
    // The listener keeps this binder so the owner chain reaches HomeFragment. No long-click
    // handler is attached to these cards.
    injector.a(R.id.movie_card, new MovieClickListener(this, movie));
    injector.a(R.id.txtTitle, movie.getTitle());
    injector.a(R.id.pgbProgress, new MovieRowProgressBinder(this, movie));
    injector.a(R.id.txtTitle);
  }
  
  MovieRowBinder(MovieRowAdapterFactory owner) {
    this.owner = owner;
  }
}
