package com.brabetor.ltq.fragment.epg;

import com.brabetor.core.data.Category;

import io.reactivex.functions.Consumer;
import io.realm.RealmResults;

/**
 * Puts the loaded live categories into the TV guide's side menu.
 */
final class TvGuideLoadHandler implements Consumer<RealmResults<Category>> {
    final TvGuideFragment fragment;

    TvGuideLoadHandler(TvGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(RealmResults<Category> categories) {
        this.fragment.setMenus(categories);
    }
}
