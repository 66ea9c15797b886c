package com.brabetor.ltq.home;

import android.view.View;

import com.playbackiptvq.playbackiptvq.R;

import com.brabetor.core.data.Favorite;

final class SeriesFocusBinder<V extends View>
implements h.a.a.a.c.b_2.a_2<V> {
  final Favorite series;

  @Override
  public final void a(View view) {
    view.setOnFocusChangeListener(ScaleOnFocusListener.instance);
    View title = view.findViewById(R.id.txtTitle);
    // The title is looked up inside this card, so a string such as "title-series12" lands on this
    // item's own title view.
    b.g.j.u.a(title, "title-series" + this.series.getSeriesId());
  }
  
  SeriesFocusBinder(Favorite series) {
    this.series = series;
  }
}
