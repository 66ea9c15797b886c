package com.brabetor.ltq.detail;

import com.playbackiptvq.playbackiptvq.R;

/**
 * Each season row gets a "Season N" header and a new EpisodeListBinder. A null season shows
 * "Season null".
 */
final class SeasonRowBinder<T> implements h.a.a.a.f_2<Integer> {
   final SeasonAdapterProvider adapterProvider;

   @Override
   public final void a(Integer season, h.a.a.a.c.b_2<h.a.a.a.c.b_2<?>> injector) {
      injector.a(R.id.txtRowHeader, "Season " + season);
      injector.a(R.id.rvEpisodes, new EpisodeListBinder(this, season));
   }

   SeasonRowBinder(SeasonAdapterProvider adapterProvider) {
      this.adapterProvider = adapterProvider;
   }
}
