/*
 * Binds one related series to its card. RelatedPosterBinder fills the poster, and a tap on the
 * card goes to RelatedCardClickListener with that same series.
 */
package com.brabetor.ltq.fragment.detail;

import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.core.data.Favorite;

final class RelatedCardBinder<T> implements SlimInjector<Favorite> {
    final RelatedAdapterProvider provider;

    RelatedCardBinder(RelatedAdapterProvider relatedAdapterProvider) {
        this.provider = relatedAdapterProvider;
    }

    @Override
    public final void onInject(Favorite favorite, IViewInjector injector) {
        injector.with(R.id.imgPoster, new RelatedPosterBinder(favorite));
        injector.clicked(R.id.related_card, new RelatedCardClickListener(this, favorite));
    }
}
