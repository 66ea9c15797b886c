package com.brabetor.ltq.home;

import android.view.View;
import android.widget.ProgressBar;

import app.api.StreamRepository;
import com.brabetor.core.data.Stream;

final class MovieRowProgressBinder<V extends View>
implements h.a.a.a.c.b_2.a_2 {
  final MovieRowBinder owner;
  final Stream movie;

  @Override
  public void a(View view) {
    bindProgress((ProgressBar)view);
  }
  
  public final void bindProgress(ProgressBar it) {
    // This matches the VodFragment card, but the user and server come from HomeFragment. The 4
    // leaves the third argument at its default.
    it.setProgress(StreamRepository.countMovies(Stream.getWatchProgress$default(this.movie, HomeFragment.userOf(this.owner.owner.owner), HomeFragment.serverInfoOf(this.owner.owner.owner), null, 4, null)));
  }
  
  MovieRowProgressBinder(MovieRowBinder owner, Stream movie) {
    this.owner = owner;
    this.movie = movie;
  }
}
