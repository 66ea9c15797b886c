/*
 * Picks the clock pattern from the activity's preferences: a time format of 12 gives hh:mm a, for
 * example 02:05 PM, and any other value gives HH:mm, for example 14:05.
 */
package com.brabetor.ltq.activity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class TimeFormatProvider extends Lambda<String> implements Function0<String> {
  final LivePlayerActivity activity;

  /**
   * Supplies the time pattern matching the user's 12/24-hour setting.
   */
  TimeFormatProvider(LivePlayerActivity activity) {
    super(0);
    this.activity = activity;
  }

  @Override
  @NotNull
  public final String invoke() {
    return LivePlayerActivity.prefsOf(this.activity).getTimeFormat() == 12 ? "hh:mm a" : "HH:mm";
  }
}
