/*
 * Prepares a movie card for focus and shared transitions by attaching a focus listener to the card
 * and naming its title view "title" plus the stream id.
 */
package com.brabetor.ltq.home;

import android.view.View;

import com.playbackiptvq.playbackiptvq.R;

import com.brabetor.core.data.Stream;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;
import androidx.core.view.ViewCompat;

final class MovieFocusBinder<V extends View>
implements IViewInjector.Action<V> {
  final Stream movie;

  @Override
  public final void action(View view) {
    view.setOnFocusChangeListener(ScaleOnFocusListener.instance);
    view.setOnFocusChangeListener(FocusScaleListener.INSTANCE);
    View title = view.findViewById(R.id.txtTitle);
    // Stream id 42 gives "title42", paired with the "poster42" that MoviePosterBinder sets on the
    // image.
    ViewCompat.setTransitionName(title, "title" + this.movie.getStreamId());
  }
  
  MovieFocusBinder(Stream movie) {
    this.movie = movie;
  }
}
