/*
 * Binds a Stream onto a movie card in a row owned by MovieAdapterProvider, whose outer
 * LiveTvFragment handles clicks and supplies the user and server used for watch progress. It fills
 * the same card ids as MovieItemBinder but through its own poster, click and progress classes.
 */
package com.brabetor.ltq.home;

import com.playbackiptvq.playbackiptvq.R;

import com.brabetor.core.data.Stream;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;
import com.brabetor.ltq.fragment.home.MovieAdapterProvider;

public final class MovieRowBinder<T>
implements SlimInjector<Stream> {
  final MovieAdapterProvider owner;

  @Override
  public final void onInject(Stream movie, IViewInjector injector) {
    injector.with(R.id.imgPoster, new MoviePosterBinder(movie));
    injector.with(R.id.movie_card, new MovieFocusBinder(movie));
    // The listener keeps this binder so the owner chain reaches LiveTvFragment. No long-click
    // handler is attached to these cards.
    injector.clicked(R.id.movie_card, new MovieClickListener(this, movie));
    injector.text(R.id.txtTitle, movie.getTitle());
    injector.with(R.id.pgbProgress, new MovieRowProgressBinder(this, movie));
    injector.visible(R.id.txtTitle);
  }
  
  public MovieRowBinder(MovieAdapterProvider owner) {
    this.owner = owner;
  }
}
