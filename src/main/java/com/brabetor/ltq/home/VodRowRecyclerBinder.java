/*
 * Sets up the horizontal RecyclerView inside a category row on each bind: it shares VodFragment's
 * recycled view pool, adds a spacing decoration, sets a horizontal LinearLayoutManager and
 * attaches the adapter VodFragment keeps for that category id.
 */
package com.brabetor.ltq.home;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.playbackiptvq.playbackiptvq.R;

import com.brabetor.core.data.Category;
import com.brabetor.ltq.ui.SpacingItemDecoration;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

final class VodRowRecyclerBinder<V extends View>
implements IViewInjector.Action {
  final VodRowBinder owner;
  final Category row;

  @Override
  public void action(View view) {
    bindRecycler((RecyclerView)view);
  }
  
  public final void bindRecycler(RecyclerView recycler) {
    // One pool from the fragment lets all row lists reuse item views between them instead of each
    // row keeping its own.
    recycler.setRecycledViewPool(VodFragment.recycledPoolOf(this.owner.owner.owner));
    int spacing = this.owner.owner.owner.getResources().getDimensionPixelSize(R.dimen._3sdp);
    // Drop the decorations of a previous bind before adding a new one.
    int count = recycler.getItemDecorationCount();
    for (int i = 0; i < count; i++)
      recycler.removeItemDecorationAt(i); 
    recycler.addItemDecoration(new SpacingItemDecoration(spacing, 0, 2, null));
    recycler.setLayoutManager(new LinearLayoutManager(recycler.getContext(), LinearLayoutManager.HORIZONTAL, false));
    // owner.owner.owner walks VodRowBinder to VodRowAdapterFactory to VodFragment, which looks up
    // the adapter by category id.
    recycler.setAdapter(this.owner.owner.owner.getAdapterFor(this.row.getId()));
  }
  
  VodRowRecyclerBinder(VodRowBinder owner, Category row) {
    this.owner = owner;
    this.row = row;
  }
}
