package com.brabetor.ltq.home;

import android.view.View;
import android.widget.ProgressBar;

import app.api.StreamRepository;
import com.brabetor.core.data.Stream;

final class MovieProgressBinder<V extends View>
implements h.a.a.a.c.b_2.a_2 {
  final MovieItemBinder parent;
  final Stream movie;

  @Override
  public void a(View view) {
    bindProgress((ProgressBar)view);
  }
  
  /**
   * The 4 leaves the third watch-progress argument at its default, so the null passed there is
   * ignored. The user and server come from the owning fragment.
   */
  public final void bindProgress(ProgressBar it) {
    it.setProgress(StreamRepository.countMovies(Stream.getWatchProgress$default(this.movie, VodFragment.userOf(this.parent.owner), VodFragment.serverInfoOf(this.parent.owner), null, 4, null)));
  }
  
  MovieProgressBinder(MovieItemBinder parent, Stream movie) {
    this.parent = parent;
    this.movie = movie;
  }
}
