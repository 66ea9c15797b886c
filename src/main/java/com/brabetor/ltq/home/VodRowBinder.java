/*
 * Binds one Category row by putting its name in the header and handing the nested list to
 * VodRowRecyclerBinder with the row data.
 */
package com.brabetor.ltq.home;

import com.playbackiptvq.playbackiptvq.R;

import com.brabetor.core.data.Category;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

final class VodRowBinder<T>
implements SlimInjector<Category> {
  /**
   * Kept so VodRowRecyclerBinder can reach VodFragment through owner.owner.
   */
  final VodRowAdapterFactory owner;

  @Override
  public final void onInject(Category row, IViewInjector injector) {
    injector.text(R.id.txtRowHeader, row.getName());
    injector.with(R.id.rvVod, new VodRowRecyclerBinder(this, row));
  }
  
  VodRowBinder(VodRowAdapterFactory owner) {
    this.owner = owner;
  }
}
