/*
 * Stateless view action that hands a card's progress bar to PlayerUtilsKt.makeGone;
 * SeriesItemBinder applies it to series cards instead of a progress value.
 */
package com.brabetor.ltq.home;

import android.view.View;
import android.widget.ProgressBar;

import com.brabetor.ltq.ui.PlayerUtilsKt;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

final class HideProgressBinder<V extends View>
implements IViewInjector.Action {
  @Override
  public void action(View view) {
    hideProgress((ProgressBar)view);
  }
  
  public final void hideProgress(ProgressBar progressBar) {
    PlayerUtilsKt.makeGone(progressBar);
  }
  
  /**
   * One shared instance serves every card because it holds no state.
   */
  public static final HideProgressBinder instance = new HideProgressBinder();
}
