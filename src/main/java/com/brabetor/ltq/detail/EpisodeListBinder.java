/*
 * Binds the horizontal episode list inside one season row. SeasonRowBinder creates one binder per
 * season. On bind it gives the list the owner fragment's recycled view pool and spacing from a
 * dimension resource, sets a horizontal layout, and installs the adapter the fragment returns for
 * that season number.
 */
package com.brabetor.ltq.detail;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.ltq.ui.SpacingItemDecoration;

final class EpisodeListBinder<V extends View> implements IViewInjector.Action {
   final SeasonRowBinder row;
   final Integer season;

   @Override
   public void action(View view) {
      // The cast requires the injected view to be a RecyclerView; any other view throws
      // ClassCastException.
      this.bindEpisodes((RecyclerView)view);
   }

   public final void bindEpisodes(RecyclerView view) {
      view.setRecycledViewPool(SeriesDetailsFragment.viewPoolOf(this.row.adapterProvider.owner));
      int spacing = this.row.adapterProvider.owner.getResources().getDimensionPixelSize(R.dimen._3sdp);

      // drop decorations left over from a previous bind before adding the spacing again
      int itemDecorationCount = view.getItemDecorationCount();
      for(int index = 0; index < itemDecorationCount; ++index) {
         view.removeItemDecorationAt(index);
      }

      view.addItemDecoration(new SpacingItemDecoration(spacing, 0, 2, null));
      view.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
      SeriesDetailsFragment owner = this.row.adapterProvider.owner;
      Integer season = this.season;
      // A null season throws NullPointerException at intValue.
      view.setAdapter(owner.adapterForSeason(season.intValue()));
   }

   EpisodeListBinder(SeasonRowBinder row, Integer season) {
      this.row = row;
      this.season = season;
   }
}
