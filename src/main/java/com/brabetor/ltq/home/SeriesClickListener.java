/*
 * Handles a click on a series card by finding its poster and title views and passing them, with
 * the Favorite, to VodFragment.onSeriesClicked.
 */
package com.brabetor.ltq.home;

import android.view.View;

import com.playbackiptvq.playbackiptvq.R;

import com.brabetor.core.data.Favorite;

final class SeriesClickListener
implements View.OnClickListener {
  final SeriesItemBinder owner;
  final Favorite series;

  @Override
  public final void onClick(View view) {
    // Looked up inside the clicked card, so these views carry that card's transition names.
    View poster = view.findViewById(R.id.imgPoster);
    View title = view.findViewById(R.id.txtTitle);
    VodFragment vodFragment = this.owner.owner;
    VodFragment.onSeriesClicked(vodFragment, series, poster, title);
  }
  
  SeriesClickListener(SeriesItemBinder owner, Favorite series) {
    this.owner = owner;
    this.series = series;
  }
}
