/*
 * Builds the SlimAdapter for the app tiles when invoked. It registers app_item rows, each bound by
 * an AppItemBinder, and keeps the ChannelFragment so those binders can reach it.
 */
package com.brabetor.ltq.home;

import com.playbackiptvq.playbackiptvq.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import net.idik.lib.slimadapter.SlimAdapter;

final class AppItemAdapterFactory extends Lambda<SlimAdapter> implements Function0<SlimAdapter> {
    final ChannelFragment fragment;

    @Override
    public final SlimAdapter invoke() {
        SlimAdapter adapter = SlimAdapter.create();
        adapter.register(R.layout.app_item, new AppItemBinder(this));
        return adapter;
    }

    AppItemAdapterFactory(ChannelFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
