package com.brabetor.ltq.home;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.core.data.Stream;

/**
 * Displays movie poster and sets a transition name.
 */
final class PosterBinder<V extends View> implements h.a.a.a.c.b_2.a_2 {
    final Stream movie;

    @Override
    public void a(View view) {
        this.loadPoster((ImageView) view);
    }

    public final void loadPoster(ImageView view) {
        c.a.a.k_2<Drawable> request = c.a.a.c_2.a(view).a(this.movie.getStreamIcon());
        request.a(c.a.a.g.e_2.b(R.drawable.poster).c(R.drawable.poster));
        request.a(view);
        // The transition name is unique per movie. For example, stream id 42 gives "poster42", so
        // a shared transition matches only that card.
        b.g.j.u.a(view, "poster" + this.movie.getStreamId());
    }

    PosterBinder(Stream movie) {
        this.movie = movie;
    }
}
