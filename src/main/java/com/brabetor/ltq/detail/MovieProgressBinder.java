/*
 * Progress action for a movie card: it builds the movie's play URL from the owning VodFragment's
 * account and server info, then sets the ProgressBar to the number StreamRepository.getSourceId
 * returns for that URL.
 */
package com.brabetor.ltq.detail;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import android.view.View;
import android.widget.ProgressBar;

import app.api.StreamRepository;
import com.brabetor.core.data.Stream;

final class MovieProgressBinder<V extends View> implements IViewInjector.Action {
    final MovieItemBinder binder;
    final Stream movie;

    @Override
    public void action(View view) {
        // Binding this action to anything but a ProgressBar throws ClassCastException here.
        bindProgress((ProgressBar) view);
    }

    public final void bindProgress(ProgressBar progressBar) {
        progressBar.setProgress(StreamRepository.INSTANCE.getSourceId(Stream.getPlayUrl(movie,
                VodFragment.userOf(this.binder.owner.owner), VodFragment.serverInfoOf(this.binder.owner.owner), null, 4, null)));
    }

    MovieProgressBinder(MovieItemBinder binder, Stream movie) {
        this.binder = binder;
        this.movie = movie;
    }
}
