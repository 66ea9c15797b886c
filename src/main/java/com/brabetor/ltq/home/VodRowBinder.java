package com.brabetor.ltq.home;

import com.playbackiptvq.playbackiptvq.R;

import com.brabetor.core.data.Category;

final class VodRowBinder<T>
implements h.a.a.a.f_2<Category> {
  final VodRowAdapterFactory owner;

  @Override
  public final void a(Category row, h.a.a.a.c.b_2<h.a.a.a.c.b_2<?>> injector) {
    injector.a(R.id.txtRowHeader, row.getName());
    // Each bind points the nested list at the adapter for this Category's id.
    injector.a(R.id.rvVod, new VodRowRecyclerBinder(this, row));
  }
  
  VodRowBinder(VodRowAdapterFactory owner) {
    this.owner = owner;
  }
}
