package com.brabetor.ltq.home;

import android.view.View;

import com.playbackiptvq.playbackiptvq.R;

import com.brabetor.core.data.Stream;

final class MovieFocusBinder<V extends View>
implements h.a.a.a.c.b_2.a_2<V> {
  final Stream movie;

  @Override
  public final void a(View view) {
    view.setOnFocusChangeListener(MovieFocusListener.instance);
    view.setOnFocusChangeListener(MovieHighlightListener.instance);
    View title = view.findViewById(R.id.txtTitle);
    // Stream id 42 gives "title42", matching the "poster42" set on the same card's poster.
    b.g.j.u.a(title, "title" + this.movie.getStreamId());
  }
  
  MovieFocusBinder(Stream movie) {
    this.movie = movie;
  }
}
