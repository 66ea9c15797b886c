/*
 * Binds one Stream onto a movie card in VodFragment's lists, wiring the poster, focus and
 * transition setup, title, watch progress and a click listener, and swallowing long clicks.
 */
package com.brabetor.ltq.home;

import com.playbackiptvq.playbackiptvq.R;

import com.brabetor.core.data.Stream;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

final class MovieItemBinder<T>
implements SlimInjector<Stream> {
  final VodFragment owner;

  @Override
  public final void onInject(Stream movie, IViewInjector injector) {
    injector.with(R.id.imgPoster, new PosterBinder(movie));
    injector.with(R.id.movie_card, new MovieFocusBinder(movie));
    injector.clicked(R.id.movie_card, new MovieCardClickListener(this, movie));
    injector.text(R.id.txtTitle, movie.getTitle());
    // MovieProgressBinder reads the user and server through this binder's owner fragment.
    injector.with(R.id.pgbProgress, new MovieProgressBinder(this, movie));
    injector.longClicked(R.id.movie_card, ConsumeLongClickListener.instance);
    injector.visible(R.id.txtTitle);
  }
  
  MovieItemBinder(VodFragment owner) {
    this.owner = owner;
  }
}
