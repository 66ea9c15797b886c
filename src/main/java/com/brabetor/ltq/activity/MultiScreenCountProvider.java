/*
 * Reads the number of screens from the launching intent's numOfScreens extra, and uses 2 when the
 * extra is absent.
 */
package com.brabetor.ltq.activity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class MultiScreenCountProvider extends Lambda implements Function0 {
   final MultiScreenPlayerAcivity activity;

   MultiScreenCountProvider(MultiScreenPlayerAcivity activity) {
      super(0);
      this.activity = activity;
   }

   @Override
   public Object invoke() {
      return this.getCount();
   }

   public final int getCount() {
      return this.activity.getIntent().getIntExtra("numOfScreens", 2);
   }
}
