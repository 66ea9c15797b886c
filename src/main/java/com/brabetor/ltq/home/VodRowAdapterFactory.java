package com.brabetor.ltq.home;

import com.playbackiptvq.playbackiptvq.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class VodRowAdapterFactory
extends Lambda<h.a.a.a.e_2>
implements Function0<h.a.a.a.e_2> {
  final VodFragment owner;

  @Override
  public final h.a.a.a.e_2 invoke() {
    h.a.a.a.e_2 adapter = h.a.a.a.e_2.d();
    adapter.a(R.layout.vod_row, new VodRowBinder(this));
    return adapter;
  }
  
  VodRowAdapterFactory(VodFragment owner) {
    super(0);
    this.owner = owner;
  }
}
