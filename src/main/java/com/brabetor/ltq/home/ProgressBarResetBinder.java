package com.brabetor.ltq.home;

import android.view.View;
import android.widget.ProgressBar;

import com.brabetor.ltq.ui.PlayerUtilsKt;

final class ProgressBarResetBinder<V extends View>
implements h.a.a.a.c.b_2.a_2 {
  @Override
  public void a(View view) {
    bindProgress((ProgressBar)view);
  }
  
  public final void bindProgress(ProgressBar it) {
    PlayerUtilsKt.makeGone(it);
  }
  
  /**
   * It holds no state, so one instance is shared by every series card.
   */
  public static final ProgressBarResetBinder instance = new ProgressBarResetBinder();
}
