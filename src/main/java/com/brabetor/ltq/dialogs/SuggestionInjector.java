/*
 * Binds one suggestion string into a row of the suggestion list: the text goes into txtTitle, and
 * a click on the row hands the same string to SuggestionClickListener.
 */
package com.brabetor.ltq.dialogs;

import com.playbackiptvq.playbackiptvq.R;

final class SuggestionInjector implements net.idik.lib.slimadapter.SlimInjector<String> {
    final SuggestionAdapterProvider provider;

    @Override
    public final void onInject(String suggestion, net.idik.lib.slimadapter.viewinjector.IViewInjector<net.idik.lib.slimadapter.viewinjector.IViewInjector<?>> injector) {
        injector.text(R.id.txtTitle, suggestion);
        injector.clicked(R.id.suggestion_item, new SuggestionClickListener(this, suggestion));
    }

    SuggestionInjector(SuggestionAdapterProvider provider) {
        this.provider = provider;
    }
}
