package com.brabetor.ltq.detail;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import androidx.core.view.ViewCompat;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.core.data.Stream;

/**
 * Loads the movie's stream icon into the view, with R.drawable.poster passed to both option calls.
 * The bound view must be an ImageView, otherwise the cast throws ClassCastException.
 */
final class MoviePosterBinder<V extends View> implements IViewInjector.Action {
	final Stream movie;

	@Override
	public void action(View view) {
		this.bindPoster((ImageView)view);
	}

	public final void bindPoster(ImageView poster) {
		RequestBuilder<Drawable> request = Glide.with(poster).load(this.movie.getStreamIcon());
		request.apply(RequestOptions.placeholderOf(R.drawable.poster).error(R.drawable.poster));
		request.into(poster);
		// The name is unique per stream, for example stream 42 gives "poster42".
		ViewCompat.setTransitionName(poster, "poster" + this.movie.getStreamId());
	}

	MoviePosterBinder(Stream movie) {
		this.movie = movie;
	}
}
