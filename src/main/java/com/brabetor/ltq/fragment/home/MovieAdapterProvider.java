/*
 * Builds a new SlimAdapter on each invoke that renders rows with the movie_card layout through
 * MovieRowBinder. The provider passes itself to the binder, so the binder can reach the
 * LiveTvFragment held in outer.
 */
package com.brabetor.ltq.fragment.home;

import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.ltq.home.LiveTvFragment;
import com.brabetor.ltq.home.MovieRowBinder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import net.idik.lib.slimadapter.SlimAdapter;

public final class MovieAdapterProvider extends Lambda<SlimAdapter> implements Function0<SlimAdapter> {
    @Override
    public final SlimAdapter invoke() {
        SlimAdapter adapter = SlimAdapter.create();
        adapter.register(R.layout.movie_card, new MovieRowBinder(this));
        return adapter;
    }

    public MovieAdapterProvider(LiveTvFragment fragment) {
        super(0);
        this.outer = fragment;
    }

    public final LiveTvFragment outer;
}
