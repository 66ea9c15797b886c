package com.brabetor.ltq.activity;

import io.reactivex.functions.Consumer;
import io.realm.RealmResults;
import com.brabetor.core.data.Category;

/**
 * Hands the loaded categories to the activity and shows them.
 */
final class CategoryListConsumer<T> implements Consumer<RealmResults<Category>> {
  final LivePlayerActivity activity;

  CategoryListConsumer(LivePlayerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void accept(RealmResults<Category> it) {
    LivePlayerActivity target = this.activity;
    // The list is stored first, then the category is shown, when there is one: showCategory reads
    // the list at categoryIndex.
    LivePlayerActivity.setCategories(target, it);
    if (!it.isEmpty()) {
      LivePlayerActivity.callShowCategory(this.activity);
    }
  }
}
