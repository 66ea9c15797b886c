package com.brabetor.ltq.home;

import com.playbackiptvq.playbackiptvq.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FavoriteAdapterFactory
extends Lambda<h.a.a.a.e_2>
implements Function0<h.a.a.a.e_2> {
  final HomeFragment owner;

  @Override
  public final h.a.a.a.e_2 invoke() {
    h.a.a.a.e_2 adapter = h.a.a.a.e_2.d();
    adapter.a(R.layout.favorite_item, new FavoriteItemBinder(this));
    return adapter;
  }
  
  FavoriteAdapterFactory(HomeFragment owner) {
    super(0);
    this.owner = owner;
  }
}
