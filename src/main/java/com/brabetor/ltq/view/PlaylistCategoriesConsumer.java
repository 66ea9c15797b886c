package com.brabetor.ltq.view;

import io.realm.RealmResults;

import com.brabetor.core.data.Category;

import io.reactivex.functions.Consumer;


/**
 * Each emission replaces the categories and resets the selection to 0 before refreshing. A previous
 * index is never carried over to new results. An empty result has no category to show, so it is
 * not refreshed.
 */
final class PlaylistCategoriesConsumer<T> implements Consumer<RealmResults<Category>> {
    final PlaylistView playlistView;

    PlaylistCategoriesConsumer(PlaylistView playlistView) {
        this.playlistView = playlistView;
    }

    @Override
    public final void accept(RealmResults<Category> results) {
        PlaylistView.setCategories(this.playlistView, results);
        PlaylistView.setSelectedIndex(this.playlistView, 0);
        if (!results.isEmpty()) {
            PlaylistView.refreshCategory(this.playlistView);
        }
    }
}
