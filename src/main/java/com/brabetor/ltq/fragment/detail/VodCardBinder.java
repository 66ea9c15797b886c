package com.brabetor.ltq.fragment.detail;

import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.core.data.Favorite;

/**
 * Binds one series card in the VOD list: poster, title, two handlers on movie_card, and a hidden
 * progress bar.
 */
final class VodCardBinder<T> implements h.a.a.a.f_2<Favorite> {
    final VodAdapterProvider provider;

    VodCardBinder(VodAdapterProvider vodAdapterProvider) {
        this.provider = vodAdapterProvider;
    }

    @Override
    public final void a(Favorite favorite, h.a.a.a.c.b_2<h.a.a.a.c.b_2<?>> injector) {
        injector.a(R.id.imgPoster, new SeriesPosterBinder(favorite));
        injector.a(R.id.movie_card, new SeriesCardBinder(favorite));
        injector.a(R.id.movie_card, new SeriesCardClickListener(this, favorite));
        injector.a(R.id.txtTitle, favorite.getName());
        injector.a(R.id.pgbProgress, HideProgressBinder.INSTANCE);
        injector.a(R.id.txtTitle);
    }
}
