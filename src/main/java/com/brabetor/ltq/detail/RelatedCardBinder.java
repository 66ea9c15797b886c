package com.brabetor.ltq.detail;

import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.core.data.Stream;

/**
 * Binds each related card's poster and card view separately. Both binders get the same Stream.
 */
final class RelatedCardBinder<T> implements h.a.a.a.f_2<Stream> {
   final RelatedAdapterProvider provider;

   @Override
   public final void a(Stream movie, h.a.a.a.c.b_2<h.a.a.a.c.b_2<?>> injector) {
      injector.a(R.id.imgPoster, new PosterBinder2(movie));
      injector.a(R.id.related_card, new RelatedCardViewBinder(this, movie));
   }

   RelatedCardBinder(RelatedAdapterProvider provider) {
      this.provider = provider;
   }
}
