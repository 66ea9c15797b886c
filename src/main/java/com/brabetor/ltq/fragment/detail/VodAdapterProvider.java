/*
 * Builds the adapter for a VOD list screen on first use through a lazy holder. It registers two
 * injectors, MovieItemBinder and VodCardBinder, against the movie card layout.
 */
package com.brabetor.ltq.fragment.detail;

import com.brabetor.ltq.detail.MovieItemBinder;
import com.brabetor.ltq.detail.VodFragment;

import net.idik.lib.slimadapter.SlimAdapter;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import com.brabetor.ltq.detail.VodFragment;

import com.playbackiptvq.playbackiptvq.R;

public final class VodAdapterProvider extends Lambda<SlimAdapter> implements Function0<SlimAdapter> {
    public final VodFragment owner;

    public VodAdapterProvider(VodFragment vodFragment) {
        // Zero is the arity given to the Kotlin lambda base, matching the no-argument invoke.
        super(0);
        this.owner = vodFragment;
    }

    @Override
    public final SlimAdapter invoke() {
        SlimAdapter adapter = SlimAdapter.create();
        adapter.register(R.layout.movie_card, new MovieItemBinder(this));
        adapter.register(R.layout.movie_card, new VodCardBinder(this));
        return adapter;
    }
}
