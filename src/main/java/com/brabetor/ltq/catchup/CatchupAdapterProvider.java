/*
 * Zero-argument function that builds the list adapter for catch-up rows, binding each catchup_item
 * layout through CatchupItemBinder, which reaches the fragment through this provider.
 */
package com.brabetor.ltq.catchup;

import com.playbackiptvq.playbackiptvq.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import net.idik.lib.slimadapter.SlimAdapter;

final class CatchupAdapterProvider extends Lambda<SlimAdapter> implements Function0<SlimAdapter> {
    @Override
    public final SlimAdapter invoke() {
        SlimAdapter adapter = SlimAdapter.create();
        adapter.register(R.layout.catchup_item, new CatchupItemBinder(this));
        return adapter;
    }

    CatchupAdapterProvider(CatchupFragment catchupFragment) {
        // Arity 0 for the Kotlin Lambda base, matching Function0.
        super(0);
        this.fragment = catchupFragment;
    }

    final CatchupFragment fragment;
}
