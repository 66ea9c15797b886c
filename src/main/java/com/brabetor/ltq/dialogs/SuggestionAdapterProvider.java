/*
 * Builds the SlimAdapter for the search dialog's suggestion list, binding each suggestion_item row
 * through a SuggestionInjector that reaches the dialog through this provider.
 */
package com.brabetor.ltq.dialogs;

import com.playbackiptvq.playbackiptvq.R;

final class SuggestionAdapterProvider extends kotlin.jvm.internal.Lambda<net.idik.lib.slimadapter.SlimAdapter> implements kotlin.jvm.functions.Function0<net.idik.lib.slimadapter.SlimAdapter> {
    final SearchDialog dialog;

    @Override
    public final net.idik.lib.slimadapter.SlimAdapter invoke() {
        // Each invoke call creates a new adapter.
        net.idik.lib.slimadapter.SlimAdapter adapter = net.idik.lib.slimadapter.SlimAdapter.create();
        adapter.register(R.layout.suggestion_item, new SuggestionInjector(this));
        return adapter;
    }

    SuggestionAdapterProvider(SearchDialog dialog) {
        super(0);
        this.dialog = dialog;
    }
}
