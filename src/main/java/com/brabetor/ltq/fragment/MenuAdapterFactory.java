/*
 * Builds a new SlimAdapter on each call that renders menu items with the menu_item layout.
 */
package com.brabetor.ltq.fragment;

import net.idik.lib.slimadapter.SlimAdapter;
import com.playbackiptvq.playbackiptvq.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class MenuAdapterFactory extends Lambda<SlimAdapter> implements Function0<SlimAdapter> {
    final TwoColumnFragment owner;

    MenuAdapterFactory(TwoColumnFragment twoColumnFragment) {
        super(0);
        this.owner = twoColumnFragment;
    }

    @Override
    public final SlimAdapter invoke() {
        SlimAdapter adapter = SlimAdapter.create();
        // The binder keeps this factory as its owner, which is how row callbacks reach the
        // fragment.
        adapter.register(R.layout.menu_item, new MenuViewHolderBinder(this));
        return adapter;
    }
}
