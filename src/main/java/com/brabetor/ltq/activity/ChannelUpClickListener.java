/*
 * Moves LivePlayerActivity to the next channel when the channel-up control is clicked, then
 * refreshes the on-screen info and schedules a retry through the activity's static helpers.
 */
package com.brabetor.ltq.activity;

import android.view.View;

import com.brabetor.core.data.Stream;
import app.api.StreamRepository;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class ChannelUpClickListener extends Lambda implements Function1 {
  final LivePlayerActivity activity;

  @Override
  public Object invoke(Object view) {
    onChannelUpClick((View) view);
    return Unit.INSTANCE;
  }

  public final void onChannelUpClick(@NotNull View it) {
    StreamRepository repository = StreamRepository.INSTANCE;
    Stream current = LivePlayerActivity.getChannel(this.activity);
    // With no current channel, -1 is passed as the starting number for the next-channel lookup.
    Stream next = StreamRepository.getNextChannel(repository, current != null ? current.getNum() : -1, 0L, 2, null);
    // A null result keeps the current channel, so clicking up at the end of the list leaves the
    // selection unchanged.
    LivePlayerActivity.setChannel(this.activity, next == null ? LivePlayerActivity.getChannel(this.activity) : next);
    LivePlayerActivity.callRefreshInfo(this.activity);
    LivePlayerActivity.callScheduleRetry(this.activity);
  }

  ChannelUpClickListener(LivePlayerActivity activity) {
    super(1);
    this.activity = activity;
  }
}
