package com.brabetor.ltq.detail;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.core.data.Stream;

/**
 * The bound view must be an ImageView, otherwise the cast throws ClassCastException.
 */
final class PosterBinder<V extends View> implements h.a.a.a.c.b_2.a_2 {

    final Stream movie;

    @Override
    public void a(View view) {
        this.bindPoster((ImageView) view);
    }

    public final void bindPoster(ImageView it) {
        c.a.a.k_2<Drawable> request = c.a.a.c_2.a(it).a(this.movie.getStreamIcon());
        request.a(c.a.a.g.e_2.b(R.drawable.poster).c(R.drawable.poster));
        request.a(it);
        // The name is unique per stream, for example stream 42 gives "poster42".
        ViewCompat.setTransitionName(it, "poster" + this.movie.getStreamId());
    }

    PosterBinder(Stream movie) {
        this.movie = movie;
    }
}
