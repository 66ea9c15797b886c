/*
 * Builds the favorites SlimAdapter on each invoke, binding R.layout.favorite_item cells through a
 * FavoriteItemBinder.
 */
package com.brabetor.ltq.home;

import com.playbackiptvq.playbackiptvq.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import net.idik.lib.slimadapter.SlimAdapter;

final class FavoriteAdapterFactory
extends Lambda<SlimAdapter>
implements Function0<SlimAdapter> {
  /**
   * FavoriteItemBinder's click listener reaches back through this field to the fragment.
   */
  final LiveTvFragment owner;

  @Override
  public final SlimAdapter invoke() {
    SlimAdapter adapter = SlimAdapter.create();
    adapter.register(R.layout.favorite_item, new FavoriteItemBinder(this));
    return adapter;
  }
  
  FavoriteAdapterFactory(LiveTvFragment owner) {
    // Arity 0 matches the Function0 this lambda implements.
    super(0);
    this.owner = owner;
  }
}
