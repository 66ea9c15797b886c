/*
 * Builds a new SlimAdapter on each invoke that renders Favorite items with the movie_card layout
 * through FavoriteRowBinder. That binder reaches the LiveTvFragment through outer for click
 * handling.
 */
package com.brabetor.ltq.fragment.home;

import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.ltq.home.LiveTvFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import net.idik.lib.slimadapter.SlimAdapter;

public final class FavoriteAdapterProvider extends Lambda<SlimAdapter> implements Function0<SlimAdapter> {
    public FavoriteAdapterProvider(LiveTvFragment fragment) {
        super(0);
        this.outer = fragment;
    }

    @Override
    public final SlimAdapter invoke() {
        SlimAdapter adapter = SlimAdapter.create();
        adapter.register(R.layout.movie_card, new FavoriteRowBinder(this));
        return adapter;
    }

    final LiveTvFragment outer;
}
