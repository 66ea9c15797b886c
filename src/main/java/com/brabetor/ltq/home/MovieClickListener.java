package com.brabetor.ltq.home;

import android.view.View;

import com.playbackiptvq.playbackiptvq.R;

import com.brabetor.core.data.Stream;

final class MovieClickListener
implements View.OnClickListener {
  final MovieRowBinder owner;
  final Stream movie;

  @Override
  public final void onClick(View view) {
    View poster = view.findViewById(R.id.imgPoster);
    View title = view.findViewById(R.id.txtTitle);
    // owner.owner.outer runs through MovieRowBinder and its adapter provider to LiveTvFragment. The
    // views come from inside the clicked card.
    LiveTvFragment fragment = this.owner.owner.outer;
    LiveTvFragment.onMovieClicked(fragment, movie, poster, title);
  }
  
  MovieClickListener(MovieRowBinder owner, Stream movie) {
    this.owner = owner;
    this.movie = movie;
  }
}
