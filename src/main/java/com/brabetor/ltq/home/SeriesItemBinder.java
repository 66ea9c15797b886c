package com.brabetor.ltq.home;

import com.playbackiptvq.playbackiptvq.R;

import com.brabetor.core.data.Favorite;

final class SeriesItemBinder<T>
implements h.a.a.a.f_2<Favorite> {
  final VodFragment owner;

  @Override
  public final void a(Favorite series, h.a.a.a.c.b_2<h.a.a.a.c.b_2<?>> injector) {
    injector.a(R.id.imgPoster, new SeriesPosterBinder(series));
    injector.a(R.id.movie_card, new SeriesFocusBinder(series));
    injector.a(R.id.movie_card, new SeriesClickListener(this, series));
    injector.a(R.id.txtTitle, series.getTitle());
    // Series cards reuse the movie card ids, but their progress bar gets no value and is hidden
    // instead.
    injector.a(R.id.pgbProgress, ProgressBarResetBinder.instance);
    injector.a(R.id.txtTitle);
  }
  
  SeriesItemBinder(VodFragment owner) {
    this.owner = owner;
  }
}
