package com.brabetor.ltq.home;

import android.view.View;
import android.widget.ImageView;

import com.brabetor.core.data.Stream;

final class FavoriteLogoBinder<V extends View>
implements h.a.a.a.c.b_2.a_2 {
  final Stream movie;

  @Override
  public void a(View view) {
    bindPoster((ImageView)view);
  }
  
  /**
   * This sets no placeholder drawables, unlike the card poster binders.
   */
  public final void bindPoster(ImageView image) {
    c.a.a.c_2.a(image).a(this.movie.getPosterUrl()).a(image);
  }
  
  FavoriteLogoBinder(Stream movie) {
    this.movie = movie;
  }
}
