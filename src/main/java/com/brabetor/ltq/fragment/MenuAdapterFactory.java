package com.brabetor.ltq.fragment;

import com.playbackiptvq.playbackiptvq.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the menu adapter with the menu_item layout bound by MenuViewHolderBinder. A new adapter
 * is made on each call.
 */
final class MenuAdapterFactory extends Lambda<h.a.a.a.e_2> implements Function0<h.a.a.a.e_2> {
    final TwoColumnFragment owner;

    MenuAdapterFactory(TwoColumnFragment twoColumnFragment) {
        super(0);
        this.owner = twoColumnFragment;
    }

    @Override
    public final h.a.a.a.e_2 invoke() {
        h.a.a.a.e_2 adapter = h.a.a.a.e_2.d();
        adapter.a(R.layout.menu_item, new MenuViewHolderBinder(this));
        return adapter;
    }
}
