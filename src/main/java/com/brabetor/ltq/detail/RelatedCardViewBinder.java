/*
 * Binds one related-movie card. It attaches the shared focus listener instance and a click lambda
 * that captures this card's movie.
 */
package com.brabetor.ltq.detail;

import android.view.View;

import com.brabetor.core.data.Stream;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;

/**
 * A related card scales on focus and opens that movie's detail on click.
 */
final class RelatedCardViewBinder implements IViewInjector.Action<View> {
    final RelatedCardBinder binder;
    final Stream movie;

    RelatedCardViewBinder(RelatedCardBinder binder, Stream movie) {
        this.binder = binder;
        this.movie = movie;
    }

    @Override
    public void action(View view) {
        view.setOnFocusChangeListener(MovieCardFocusListener.INSTANCE);
        // The detail screen is built per click from the stream id alone and opened through the
        // binder's provider fragment.
        view.setOnClickListener(v -> this.binder.provider.fragment.navigateTo(MovieDetailFragment.FACTORY.newInstance(this.movie.getStreamId())));
    }
}
