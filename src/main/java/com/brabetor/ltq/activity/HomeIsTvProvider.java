/*
 * Reports whether the isTV boolean resource is set for the current configuration, so resource
 * qualifiers decide the answer.
 */
package com.brabetor.ltq.activity;

import com.playbackiptvq.playbackiptvq.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class HomeIsTvProvider extends Lambda implements Function0 {
  final HomeActivity activity;

  /**
   * Tells whether the app runs on a TV device.
   */
  HomeIsTvProvider(HomeActivity activity) {
    super(0);
    this.activity = activity;
  }

  @Override
  public Object invoke() {
    // invoke boxes the same lookup that isTv returns unboxed.
    boolean tv = this.activity.getResources().getBoolean(R.bool.isTV);
    return Boolean.valueOf(tv);
  }

  public final boolean isTv() {
    return this.activity.getResources().getBoolean(R.bool.isTV);
  }
}
