package com.brabetor.ltq.home;

import com.playbackiptvq.playbackiptvq.R;

import com.brabetor.core.data.Stream;

final class FavoriteItemBinder<T>
implements h.a.a.a.f_2<Stream> {
  final FavoriteAdapterFactory owner;

  @Override
  public final void a(Stream movie, h.a.a.a.c.b_2<h.a.a.a.c.b_2<?>> injector) {
    injector.a(R.id.imgLogo, new FavoriteLogoBinder(movie));
    injector.a(R.id.favorite_item, FavoriteLongClickListener.instance);
    // The listener keeps this binder, so it can reach the adapter factory and that factory's
    // HomeFragment.
    injector.a(R.id.favorite_item, new FavoriteClickListener(this, movie));
  }
  
  FavoriteItemBinder(FavoriteAdapterFactory owner) {
    this.owner = owner;
  }
}
