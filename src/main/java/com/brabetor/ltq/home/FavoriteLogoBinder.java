/*
 * Loads a favorite stream's poster URL into its logo ImageView with Glide, with no placeholder or
 * error image set.
 */
package com.brabetor.ltq.home;

import android.view.View;
import android.widget.ImageView;

import com.brabetor.core.data.Stream;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;
import com.bumptech.glide.Glide;

final class FavoriteLogoBinder<V extends View>
implements IViewInjector.Action {
  final Stream movie;

  @Override
  public void action(View view) {
    bindPoster((ImageView)view);
  }
  
  public final void bindPoster(ImageView image) {
    // Glide.with(image) ties the request to the lifecycle hosting the view.
    Glide.with(image).load(this.movie.getPosterUrl()).into(image);
  }
  
  FavoriteLogoBinder(Stream movie) {
    this.movie = movie;
  }
}
