/*
 * Binds a Favorite series onto the same movie_card layout VodFragment uses for movies, with series
 * poster, focus and click classes; the progress bar goes to HideProgressBinder rather than getting
 * a value.
 */
package com.brabetor.ltq.home;

import com.playbackiptvq.playbackiptvq.R;

import com.brabetor.core.data.Favorite;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

final class SeriesItemBinder<T>
implements SlimInjector<Favorite> {
  final VodFragment owner;

  @Override
  public final void onInject(Favorite series, IViewInjector injector) {
    injector.with(R.id.imgPoster, new SeriesPosterBinder(series));
    injector.with(R.id.movie_card, new SeriesFocusBinder(series));
    injector.clicked(R.id.movie_card, new SeriesClickListener(this, series));
    injector.text(R.id.txtTitle, series.getTitle());
    // No per-item progress lookup is made for series.
    injector.with(R.id.pgbProgress, HideProgressBinder.instance);
    injector.visible(R.id.txtTitle);
  }
  
  SeriesItemBinder(VodFragment owner) {
    this.owner = owner;
  }
}
