package com.brabetor.ltq.home;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.playbackiptvq.playbackiptvq.R;

import com.brabetor.core.data.Stream;

final class MoviePosterBinder<V extends View>
implements h.a.a.a.c.b_2.a_2 {
  final Stream movie;

  @Override
  public void a(View view) {
    bindPoster((ImageView)view);
  }
  
  public final void bindPoster(ImageView image) {
    c.a.a.k_2<Drawable> request = c.a.a.c_2.a(image).a(this.movie.getPosterUrl());
    request.a(c.a.a.g.e_2.b(R.drawable.poster).c(R.drawable.poster));
    request.a(image);
    // Stream id 42 gives "poster42". MovieFocusBinder gives the same card's title "title42", so
    // both views share the id suffix.
    b.g.j.u.a(image, "poster" + this.movie.getStreamId());
  }
  
  MoviePosterBinder(Stream movie) {
    this.movie = movie;
  }
}
