package com.brabetor.ltq.detail;

import com.playbackiptvq.playbackiptvq.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the related-movies adapter on first use of the fragment's adapter Lazy, mapping
 * related_card items to RelatedCardBinder.
 */
final class RelatedAdapterProvider extends Lambda<h.a.a.a.e_2> implements Function0<h.a.a.a.e_2> {
   final MovieDetailFragment fragment;

   @Override
   public final h.a.a.a.e_2 invoke() {
      h.a.a.a.e_2 adapter = h.a.a.a.e_2.d();
      adapter.a(R.layout.related_card, new RelatedCardBinder(this));
      return adapter;
   }

   RelatedAdapterProvider(MovieDetailFragment fragment) {
      super(0);
      this.fragment = fragment;
   }
}
