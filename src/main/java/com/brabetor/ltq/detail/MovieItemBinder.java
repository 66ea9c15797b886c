/*
 * Binds each Stream row of a SlimAdapter list. onInject attaches poster, card, progress, click and
 * long-click actions built around that row's movie, sets the title text and shows the title view.
 */
package com.brabetor.ltq.detail;

import com.brabetor.ltq.fragment.detail.VodAdapterProvider;

import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.core.data.Stream;

public final class MovieItemBinder<T> implements SlimInjector<Stream> {
    /**
     * Provider whose owner field is the VodFragment that the click and progress actions reach
     * through this field.
     */
    final VodAdapterProvider owner;

    @Override
    public final void onInject(Stream movie, IViewInjector binder) {
        // New action objects are made on every bind, so each one captures the movie now shown,
        // even when a recycled view is bound again.
        binder.with(R.id.imgPoster, new MoviePosterBinder(movie));
        binder.with(R.id.movie_card, new MovieCardBinder(movie));
        binder.clicked(R.id.movie_card, new MovieCardClickListener(this, movie));
        binder.text(R.id.txtTitle, movie.getName());
        binder.with(R.id.pgbProgress, new MovieProgressBinder(this, movie));
        binder.longClicked(R.id.movie_card, new MovieCardLongClickListener(this, movie));
        binder.visible(R.id.txtTitle);
    }

    public MovieItemBinder(VodAdapterProvider owner) {
        this.owner = owner;
    }
}
