package com.brabetor.ltq.home;

import android.view.View;
import android.widget.ProgressBar;

import app.api.StreamRepository;
import com.brabetor.core.data.Stream;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

final class MovieProgressBinder<V extends View>
implements IViewInjector.Action {
  final MovieItemBinder parent;
  final Stream movie;

  @Override
  public void action(View view) {
    bindProgress((ProgressBar)view);
  }
  
  /**
   * The watch progress is the percentage stored for the movie's stream URL. The user and server
   * come from the owning fragment.
   */
  public final void bindProgress(ProgressBar progressBar) {
    progressBar.setProgress(StreamRepository.INSTANCE.getSourceId(this.movie.streamUrl(VodFragment.userOf(this.parent.owner), VodFragment.serverInfoOf(this.parent.owner))));
  }
  
  MovieProgressBinder(MovieItemBinder parent, Stream movie) {
    this.parent = parent;
    this.movie = movie;
  }
}
