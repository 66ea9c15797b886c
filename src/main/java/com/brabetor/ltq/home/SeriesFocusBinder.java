/*
 * Attaches the shared ScaleOnFocusListener to a series card and names its title view
 * "title-series" plus the series id for shared transitions.
 */
package com.brabetor.ltq.home;

import android.view.View;

import com.playbackiptvq.playbackiptvq.R;

import com.brabetor.core.data.Favorite;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;
import androidx.core.view.ViewCompat;

final class SeriesFocusBinder<V extends View>
implements IViewInjector.Action<V> {
  final Favorite series;

  @Override
  public final void action(View view) {
    view.setOnFocusChangeListener(ScaleOnFocusListener.instance);
    View title = view.findViewById(R.id.txtTitle);
    // The "-series" prefix keeps series names apart from movie names: id 7 gives "title-series7",
    // a movie gives "title7".
    ViewCompat.setTransitionName(title, "title-series" + this.series.getSeriesId());
  }
  
  SeriesFocusBinder(Favorite series) {
    this.series = series;
  }
}
