/*
 * Supplies the owning VodFragment's R.dimen._3sdp spacing in whole pixels as a Function0 result.
 */
package com.brabetor.ltq.home;

import com.playbackiptvq.playbackiptvq.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SpacingProvider
extends Lambda
implements Function0 {
  final VodFragment owner;

  @Override
  public Object invoke() {
    // The int is boxed to an Integer for the untyped Function0.
    return computeSpacing();
  }

  public final int computeSpacing() {
    return this.owner.getResources().getDimensionPixelSize(R.dimen._3sdp);
  }
  
  SpacingProvider(VodFragment owner) {
    super(0);
    this.owner = owner;
  }
}
