/*
 * Builds the seasons SlimAdapter on first use. Items are Integer season numbers laid out with
 * season_row and bound by SeasonRowBinder; EpisodeListBinder reaches the fragment through this
 * provider's owner field.
 */
package com.brabetor.ltq.detail;

import net.idik.lib.slimadapter.SlimAdapter;

import com.playbackiptvq.playbackiptvq.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SeasonAdapterProvider extends Lambda<SlimAdapter> implements Function0<SlimAdapter> {
   final SeriesDetailsFragment owner;

   @Override
   public final SlimAdapter invoke() {
      SlimAdapter adapter = SlimAdapter.create();
      adapter.register(R.layout.season_row, new SeasonRowBinder(this));
      return adapter;
   }

   SeasonAdapterProvider(SeriesDetailsFragment owner) {
      super(0);
      this.owner = owner;
   }
}
