/*
 * Injector action for a poster ImageView in a list row. It loads the stream's icon with Glide,
 * showing the poster drawable while loading and on error. It then names the view "poster" plus the
 * stream id, so each row's poster gets its own transition name.
 */
package com.brabetor.ltq.home;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.core.data.Stream;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;
import androidx.core.view.ViewCompat;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

/**
 * Displays movie poster and sets a transition name.
 */
final class PosterBinder<V extends View> implements IViewInjector.Action {
    final Stream movie;

    @Override
    public void action(View view) {
        // The cast assumes the injected view is an ImageView, and any other view type throws
        // ClassCastException.
        this.loadPoster((ImageView) view);
    }

    public final void loadPoster(ImageView view) {
        RequestBuilder<Drawable> request = Glide.with(view).load(this.movie.getStreamIcon());
        request.apply(RequestOptions.placeholderOf(R.drawable.poster).error(R.drawable.poster));
        request.into(view);
        // For a stream id of 42, the transition name becomes "poster42".
        ViewCompat.setTransitionName(view, "poster" + this.movie.getStreamId());
    }

    PosterBinder(Stream movie) {
        this.movie = movie;
    }
}
