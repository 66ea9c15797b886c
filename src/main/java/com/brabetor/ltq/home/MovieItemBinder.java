package com.brabetor.ltq.home;

import com.playbackiptvq.playbackiptvq.R;

import com.brabetor.core.data.Stream;

final class MovieItemBinder<T>
implements h.a.a.a.f_2<Stream> {
  final VodFragment owner;

  /**
   * Binds one movie card in VodFragment. The movie_card view receives a card binder, a click
   * listener and the long-press swallower.
   */
  @Override
  public final void a(Stream movie, h.a.a.a.c.b_2<h.a.a.a.c.b_2<?>> injector) {
    injector.a(R.id.imgPoster, new PosterBinder(movie));
    injector.a(R.id.movie_card, new MovieCardBinder(movie));
    injector.a(R.id.movie_card, new MovieCardClickListener(this, movie));
    injector.a(R.id.txtTitle, movie.getTitle());
    injector.a(R.id.pgbProgress, new MovieProgressBinder(this, movie));
    // Cards bound in MovieRowBinder attach no long-click handler.
    injector.a(R.id.movie_card, ConsumeLongClickListener.instance);
    injector.a(R.id.txtTitle);
  }
  
  MovieItemBinder(VodFragment owner) {
    this.owner = owner;
  }
}
