package com.brabetor.ltq.fragment.home;

import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.core.data.Favorite;

/**
 * Two handlers go on movie_card, a focus binder and a click listener. They are registered in that
 * order.
 */
final class FavoriteRowBinder<T> implements h.a.a.a.f_2<Favorite> {
    FavoriteRowBinder(FavoriteAdapterProvider provider) {
        this.provider = provider;
    }

    @Override
    public final void a(Favorite favorite, h.a.a.a.c.b_2<h.a.a.a.c.b_2<?>> injector) {
        injector.a(R.id.imgPoster, new FavoritePosterBinder(favorite));
        injector.a(R.id.movie_card, new FavoriteFocusBinder(favorite));
        injector.a(R.id.movie_card, new FavoriteClickListener(this, favorite));
        injector.a(R.id.txtTitle, favorite.getTitle());
        injector.a(R.id.pgbProgress, ProgressBarHider.INSTANCE);
        injector.a(R.id.txtTitle);
    }

    final FavoriteAdapterProvider provider;
}
