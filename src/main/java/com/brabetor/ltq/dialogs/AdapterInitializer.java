package com.brabetor.ltq.dialogs;

import com.playbackiptvq.playbackiptvq.R;

final class AdapterInitializer extends kotlin.jvm.internal.Lambda<net.idik.lib.slimadapter.SlimAdapter> implements kotlin.jvm.functions.Function0<net.idik.lib.slimadapter.SlimAdapter> {
    final SearchDialog outer;

    @Override
    public final net.idik.lib.slimadapter.SlimAdapter invoke() {
        net.idik.lib.slimadapter.SlimAdapter adapter = net.idik.lib.slimadapter.SlimAdapter.create();
        adapter.register(R.layout.suggestion_item, new SuggestionInjector(this));
        return adapter;
    }

    AdapterInitializer(SearchDialog outer) {
        super(0);
        this.outer = outer;
    }
}
