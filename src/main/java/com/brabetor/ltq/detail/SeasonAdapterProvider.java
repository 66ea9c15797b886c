package com.brabetor.ltq.detail;

import com.playbackiptvq.playbackiptvq.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the season adapter for a SeriesDetailsFragment. Each season_row item goes through
 * SeasonRowBinder, which reaches back to owner.
 */
final class SeasonAdapterProvider extends Lambda<h.a.a.a.e_2> implements Function0<h.a.a.a.e_2> {
   final SeriesDetailsFragment owner;

   @Override
   public final h.a.a.a.e_2 invoke() {
      h.a.a.a.e_2 adapter = h.a.a.a.e_2.d();
      adapter.a(R.layout.season_row, new SeasonRowBinder(this));
      return adapter;
   }

   SeasonAdapterProvider(SeriesDetailsFragment owner) {
      super(0);
      this.owner = owner;
   }
}
