package com.brabetor.ltq.home;

import android.view.View;

// Swallows long clicks so they trigger nothing else.
final class ConsumeLongClickListener
implements View.OnLongClickListener {
  public static final ConsumeLongClickListener instance;
  
  @Override
  public final boolean onLongClick(View v) {
    // Returning true marks the long press as handled, so Android does not also perform the normal
    // click.
    return true;
  }
  
  static  {
    instance = new ConsumeLongClickListener();
  }
}
