/*
 * Binds one season number into a season_row. The header is "Season " plus the number, so 2 gives
 * "Season 2", and the rvEpisodes list is handed to an EpisodeListBinder for that season.
 */
package com.brabetor.ltq.detail;

import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import com.playbackiptvq.playbackiptvq.R;

final class SeasonRowBinder<T> implements SlimInjector<Integer> {
   final SeasonAdapterProvider adapterProvider;

   @Override
   public final void onInject(Integer season, IViewInjector injector) {
      // A null season shows "Season null" here, and then EpisodeListBinder fails on intValue.
      injector.text(R.id.txtRowHeader, "Season " + season);
      injector.with(R.id.rvEpisodes, new EpisodeListBinder(this, season));
   }

   SeasonRowBinder(SeasonAdapterProvider adapterProvider) {
      this.adapterProvider = adapterProvider;
   }
}
