package com.brabetor.ltq.detail;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.core.data.Stream;

/**
 * Loads the movie's stream icon into the view, with R.drawable.poster passed to both option calls.
 */
final class PosterBinder2<V extends View> implements h.a.a.a.c.b_2.a_2 {
	final Stream movie;

	@Override
	public void a(View view) {
		this.a((ImageView)view);
	}

	public final void a(ImageView view) {
		c.a.a.k_2<Drawable> request = c.a.a.c_2.a(view).a(this.movie.getStreamIcon());
		request.a(c.a.a.g.e_2.b(R.drawable.poster).c(R.drawable.poster));
		request.a(view);
		// The view is tagged with "poster" plus the stream id, e.g. "poster42" for id 42.
		b.g.j.u.a(view, "poster" + this.movie.getStreamId());
	}

	PosterBinder2(Stream movie) {
		this.movie = movie;
	}
}
