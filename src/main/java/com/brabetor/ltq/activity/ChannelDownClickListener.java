package com.brabetor.ltq.activity;

import android.view.View;

import com.brabetor.core.data.Stream;
import app.api.StreamRepository;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class ChannelDownClickListener extends Lambda implements Function1 {
  final LivePlayerActivity activity;

  @Override
  public Object invoke(Object view) {
    onChannelDownClick((View) view);
    return Unit.INSTANCE;
  }

  /**
   * Same flow as channel up but with the previous-channel lookup. -1 is used when there is no
   * channel, and the current one is kept if nothing is found.
   */
  public final void onChannelDownClick(@NotNull View it) {
    StreamRepository repository = StreamRepository.INSTANCE;
    Stream current = LivePlayerActivity.getChannel(this.activity);
    // Mask 2 keeps the default for the second argument, so the 0L is ignored.
    Stream next = StreamRepository.getPreviousChannel(repository, current != null ? current.getNum() : -1, 0L, 2, null);
    LivePlayerActivity.setChannel(this.activity, next == null ? LivePlayerActivity.getChannel(this.activity) : next);
    LivePlayerActivity.callRefreshInfo(this.activity);
    LivePlayerActivity.callScheduleRetry(this.activity);
  }

  ChannelDownClickListener(LivePlayerActivity activity) {
    super(1);
    this.activity = activity;
  }
}
