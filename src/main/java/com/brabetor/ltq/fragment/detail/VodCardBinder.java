/*
 * Fills a movie card for one series. Helper actions set up the poster and the card, a tap goes to
 * SeriesCardClickListener, the title is set and shown, and the progress bar is handed to
 * HideProgressBinder.
 */
package com.brabetor.ltq.fragment.detail;

import com.brabetor.ltq.detail.HideProgressBinder;
import com.brabetor.ltq.detail.SeriesCardBinder;
import com.brabetor.ltq.detail.SeriesCardClickListener;
import com.brabetor.ltq.detail.SeriesPosterBinder;

import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;



import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.core.data.Favorite;

public final class VodCardBinder<T> implements SlimInjector<Favorite> {
    public final VodAdapterProvider provider;

    public VodCardBinder(VodAdapterProvider vodAdapterProvider) {
        this.provider = vodAdapterProvider;
    }

    @Override
    public final void onInject(Favorite favorite, IViewInjector injector) {
        injector.with(R.id.imgPoster, new SeriesPosterBinder(favorite));
        injector.with(R.id.movie_card, new SeriesCardBinder(favorite));
        // The listener receives this binder together with the series of this card.
        injector.clicked(R.id.movie_card, new SeriesCardClickListener(this, favorite));
        injector.text(R.id.txtTitle, favorite.getName());
        injector.with(R.id.pgbProgress, HideProgressBinder.INSTANCE);
        // The title is set and then made visible, so the name still shows in a card whose title
        // view starts hidden.
        injector.visible(R.id.txtTitle);
    }
}
