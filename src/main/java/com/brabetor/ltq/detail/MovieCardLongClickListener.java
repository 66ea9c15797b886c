package com.brabetor.ltq.detail;

import android.view.View;

import com.brabetor.core.data.Stream;

/**
 * Long press on a movie card opens its Watch Now / Cast / Open With menu.
 */
final class MovieCardLongClickListener implements View.OnLongClickListener {
    final MovieItemBinder binder;
    final Stream movie;

    MovieCardLongClickListener(MovieItemBinder binder, Stream movie) {
        this.binder = binder;
        this.movie = movie;
    }

    @Override
    public final boolean onLongClick(View view) {
        VodFragment.showPopupMenu(this.binder.owner.owner, this.movie, view);
        return true;
    }
}
