package com.brabetor.ltq.dialogs;

import com.playbackiptvq.playbackiptvq.R;

final class SuggestionInjector implements h.a.a.a.f_2<String> {
    final AdapterInitializer outer;

    @Override
    public final void a(String suggestion, h.a.a.a.c.b_2<h.a.a.a.c.b_2<?>> injector) {
        injector.a(R.id.txtTitle, suggestion);
        injector.a(R.id.suggestion_item, new SuggestionClickListener(this, suggestion));
    }

    SuggestionInjector(AdapterInitializer outer) {
        this.outer = outer;
    }
}
