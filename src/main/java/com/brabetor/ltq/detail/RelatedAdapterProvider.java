/*
 * Builds the related-movies SlimAdapter when the fragment's lazy first asks for it. Each item uses
 * the related_card layout and is bound by RelatedCardBinder, which gets this provider.
 */
package com.brabetor.ltq.detail;

import net.idik.lib.slimadapter.SlimAdapter;

import com.playbackiptvq.playbackiptvq.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RelatedAdapterProvider extends Lambda<SlimAdapter> implements Function0<SlimAdapter> {
   final MovieDetailFragment fragment;

   @Override
   public final SlimAdapter invoke() {
      SlimAdapter adapter = SlimAdapter.create();
      adapter.register(R.layout.related_card, new RelatedCardBinder(this));
      return adapter;
   }

   RelatedAdapterProvider(MovieDetailFragment fragment) {
      // Arity 0 matches Function0, the no-argument form the lazy calls.
      super(0);
      this.fragment = fragment;
   }
}
