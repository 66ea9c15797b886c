/*
 * Per-movie view action that gives a card the shared focus listener and tags the card's title view
 * with a transition name built from the movie's stream id.
 */
package com.brabetor.ltq.detail;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import android.view.View;

import androidx.core.view.ViewCompat;

import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.core.data.Stream;

final class MovieCardBinder<V extends View> implements IViewInjector.Action<V> {
    final Stream movie;

    @Override
    public final void action(View view) {
        view.setOnFocusChangeListener(MovieCardFocusListener.INSTANCE);
        // Stream id 17 gives "title17", so title views on different movie cards get different
        // names.
        ViewCompat.setTransitionName(view.findViewById(R.id.txtTitle), "title" + this.movie.getStreamId());
    }

    MovieCardBinder(Stream movie) {
        this.movie = movie;
    }
}
