/*
 * Loads a movie poster URL into the card's ImageView with Glide and names the view for shared
 * transitions.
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

final class MoviePosterBinder<V extends View>
implements IViewInjector.Action {
  final Stream movie;

  @Override
  public void action(View view) {
    bindPoster((ImageView)view);
  }
  
  public final void bindPoster(ImageView image) {
    RequestBuilder<Drawable> request = Glide.with(image).load(this.movie.getPosterUrl());
    // The bundled poster drawable shows while loading and when the load fails, so a missing or bad
    // URL still leaves an image.
    request.apply(RequestOptions.placeholderOf(R.drawable.poster).error(R.drawable.poster));
    request.into(image);
    // Stream id 42 gives the name "poster42", which MovieClickListener later hands on with the
    // card's poster view.
    ViewCompat.setTransitionName(image, "poster" + this.movie.getStreamId());
  }
  
  MoviePosterBinder(Stream movie) {
    this.movie = movie;
  }
}
