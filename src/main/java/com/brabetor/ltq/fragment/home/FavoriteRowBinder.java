/*
 * Fills one movie_card row for a Favorite: poster, focus behaviour, click handling and title text.
 * It also hides the card's progress bar and makes the title visible.
 */
package com.brabetor.ltq.fragment.home;

import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.core.data.Favorite;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

final class FavoriteRowBinder<T> implements SlimInjector<Favorite> {
    FavoriteRowBinder(FavoriteAdapterProvider provider) {
        this.provider = provider;
    }

    @Override
    public final void onInject(Favorite favorite, IViewInjector injector) {
        // Each binder is built with the current favorite, so a recycled card gets fresh listeners
        // and transition names on every bind.
        injector.with(R.id.imgPoster, new FavoritePosterBinder(favorite));
        injector.with(R.id.movie_card, new FavoriteFocusBinder(favorite));
        injector.clicked(R.id.movie_card, new FavoriteClickListener(this, favorite));
        injector.text(R.id.txtTitle, favorite.getTitle());
        injector.with(R.id.pgbProgress, ProgressBarHider.INSTANCE);
        injector.visible(R.id.txtTitle);
    }

    final FavoriteAdapterProvider provider;
}
