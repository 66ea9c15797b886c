package com.brabetor.ltq.home;

import com.playbackiptvq.playbackiptvq.R;

import com.brabetor.core.data.Stream;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

final class FavoriteItemBinder<T>
implements SlimInjector<Stream> {
  final FavoriteAdapterFactory owner;

  @Override
  public final void onInject(Stream movie, IViewInjector injector) {
    injector.with(R.id.imgLogo, new FavoriteLogoBinder(movie));
    injector.longClicked(R.id.favorite_item, ConsumeLongClickListener.instance);
    // The listener keeps this binder, so it can reach the adapter factory and that factory's
    // LiveTvFragment.
    injector.clicked(R.id.favorite_item, new FavoriteClickListener(this, movie));
  }
  
  FavoriteItemBinder(FavoriteAdapterFactory owner) {
    this.owner = owner;
  }
}
