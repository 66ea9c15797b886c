/*
 * Sets a LiveTvFragment movie card's progress bar from the value StreamRepository returns for the
 * stream's URL.
 */
package com.brabetor.ltq.home;

import android.view.View;
import android.widget.ProgressBar;

import app.api.StreamRepository;
import com.brabetor.core.data.Stream;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

final class MovieRowProgressBinder<V extends View>
implements IViewInjector.Action {
  /**
   * owner.owner.outer walks MovieRowBinder to MovieAdapterProvider to the LiveTvFragment whose
   * user and server build the URL.
   */
  final MovieRowBinder owner;
  final Stream movie;

  @Override
  public void action(View view) {
    bindProgress((ProgressBar)view);
  }
  
  /**
   * ProgressBar.setProgress clamps any value outside the bar's min to max range.
   */
  public final void bindProgress(ProgressBar progressBar) {
    // This matches the VodFragment card, but the user and server come from LiveTvFragment.
    progressBar.setProgress(StreamRepository.INSTANCE.getSourceId(this.movie.streamUrl(LiveTvFragment.userOf(this.owner.owner.outer), LiveTvFragment.serverInfoOf(this.owner.owner.outer))));
  }
  
  MovieRowProgressBinder(MovieRowBinder owner, Stream movie) {
    this.owner = owner;
    this.movie = movie;
  }
}
