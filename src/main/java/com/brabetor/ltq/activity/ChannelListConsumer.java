package com.brabetor.ltq.activity;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import com.brabetor.core.data.Category;

/**
 * Hands the loaded categories to the activity and shows them.
 */
final class ChannelListConsumer<T> implements Consumer<io.realm.W<Category>> {
  final LivePlayerActivity activity;

  ChannelListConsumer(LivePlayerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void accept(io.realm.W<Category> it) {
    LivePlayerActivity target = this.activity;
    Intrinsics.checkExpressionValueIsNotNull(it, "it");
    // The list is stored first, then the category is shown. A null list fails the check above
    // before either step runs.
    LivePlayerActivity.setChannels(target, it);
    LivePlayerActivity.callShowCategory(this.activity);
  }
}
