package com.brabetor.ltq.fragment.detail;

import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.core.data.Favorite;

final class RelatedCardBinder<T> implements h.a.a.a.f_2<Favorite> {
    final RelatedAdapterProvider provider;

    RelatedCardBinder(RelatedAdapterProvider relatedAdapterProvider) {
        this.provider = relatedAdapterProvider;
    }

    /**
     * Binds only the poster and the click handler. No title is set for related cards.
     */
    @Override
    public final void a(Favorite favorite, h.a.a.a.c.b_2<h.a.a.a.c.b_2<?>> injector) {
        injector.a(R.id.imgPoster, new RelatedPosterBinder(favorite));
        injector.a(R.id.related_card, new RelatedCardClickListener(this, favorite));
    }
}
