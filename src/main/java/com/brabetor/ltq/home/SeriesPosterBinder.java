/*
 * Loads a series cover into the card's ImageView with Glide, falling back to the bundled poster
 * drawable while loading or on error, and names the view for shared transitions.
 */
package com.brabetor.ltq.home;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.playbackiptvq.playbackiptvq.R;

import com.brabetor.core.data.Favorite;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;
import androidx.core.view.ViewCompat;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

final class SeriesPosterBinder<V extends View>
implements IViewInjector.Action {
  final Favorite series;

  @Override
  public void action(View view) {
    bindPoster((ImageView)view);
  }
  
  public final void bindPoster(ImageView image) {
    RequestBuilder<Drawable> request = Glide.with(image).load(this.series.getCover());
    request.apply(RequestOptions.placeholderOf(R.drawable.poster).error(R.drawable.poster));
    request.into(image);
    // Series id 7 gives "poster-series7", distinct from a movie's "poster7".
    ViewCompat.setTransitionName(image, "poster-series" + this.series.getSeriesId());
  }
  
  SeriesPosterBinder(Favorite series) {
    this.series = series;
  }
}
