/*
 * Builds the adapter for a series detail screen's related list on first use through a lazy holder.
 * Each item uses the related card layout and is filled by RelatedCardBinder.
 */
package com.brabetor.ltq.fragment.detail;

import net.idik.lib.slimadapter.SlimAdapter;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import com.playbackiptvq.playbackiptvq.R;

final class RelatedAdapterProvider extends Lambda<SlimAdapter> implements Function0<SlimAdapter> {
    final SeriesInfoFragment owner;

    RelatedAdapterProvider(SeriesInfoFragment seriesInfoFragment) {
        // Zero is the arity given to the Kotlin lambda base, matching the no-argument invoke.
        super(0);
        this.owner = seriesInfoFragment;
    }

    @Override
    public final SlimAdapter invoke() {
        SlimAdapter adapter = SlimAdapter.create();
        adapter.register(R.layout.related_card, new RelatedCardBinder(this));
        return adapter;
    }
}
