/*
 * Binds one related Stream into a related_card item. The poster view gets a MoviePosterBinder for
 * the movie, and the card view gets a RelatedCardViewBinder given this binder and the movie.
 */
package com.brabetor.ltq.detail;

import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.core.data.Stream;

final class RelatedCardBinder<T> implements SlimInjector<Stream> {
   final RelatedAdapterProvider provider;

   @Override
   public final void onInject(Stream movie, IViewInjector injector) {
      // Both ids must exist in the related_card layout registered by RelatedAdapterProvider.
      injector.with(R.id.imgPoster, new MoviePosterBinder(movie));
      injector.with(R.id.related_card, new RelatedCardViewBinder(this, movie));
   }

   RelatedCardBinder(RelatedAdapterProvider provider) {
      this.provider = provider;
   }
}
