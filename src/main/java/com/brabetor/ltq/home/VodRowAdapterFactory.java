/*
 * Builds VodFragment's outer SlimAdapter, where each Category becomes an R.layout.vod_row row
 * bound by VodRowBinder; each invoke creates a new adapter.
 */
package com.brabetor.ltq.home;

import com.playbackiptvq.playbackiptvq.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import net.idik.lib.slimadapter.SlimAdapter;

final class VodRowAdapterFactory
extends Lambda<SlimAdapter>
implements Function0<SlimAdapter> {
  final VodFragment owner;

  @Override
  public final SlimAdapter invoke() {
    SlimAdapter adapter = SlimAdapter.create();
    adapter.register(R.layout.vod_row, new VodRowBinder(this));
    return adapter;
  }
  
  VodRowAdapterFactory(VodFragment owner) {
    super(0);
    this.owner = owner;
  }
}
