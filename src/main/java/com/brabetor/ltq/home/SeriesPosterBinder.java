package com.brabetor.ltq.home;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.playbackiptvq.playbackiptvq.R;

import com.brabetor.core.data.Favorite;

final class SeriesPosterBinder<V extends View>
implements h.a.a.a.c.b_2.a_2 {
  final Favorite series;

  @Override
  public void a(View view) {
    bindPoster((ImageView)view);
  }
  
  public final void bindPoster(ImageView image) {
    c.a.a.k_2<Drawable> request = c.a.a.c_2.a(image).a(this.series.getCover());
    request.a(c.a.a.g.e_2.b(R.drawable.poster).c(R.drawable.poster));
    request.a(image);
    // Series id 12 gives "poster-series12". The prefix keeps it apart from a movie's "poster12".
    b.g.j.u.a(image, "poster-series" + this.series.getSeriesId());
  }
  
  SeriesPosterBinder(Favorite series) {
    this.series = series;
  }
}
