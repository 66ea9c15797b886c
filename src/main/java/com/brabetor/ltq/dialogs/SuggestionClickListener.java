/*
 * Click handler for one suggestion row; it holds the suggestion text and reaches the SearchDialog
 * through its injector's provider.
 */
package com.brabetor.ltq.dialogs;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * A picked suggestion is submitted as the search text and the dialog closes.
 */
final class SuggestionClickListener implements View.OnClickListener {
    final SuggestionInjector injector;
    final String suggestion;

    SuggestionClickListener(SuggestionInjector injector, String suggestion) {
        this.injector = injector;
        this.suggestion = suggestion;
    }

    @Override
    public final void onClick(View view) {
        // When no submit callback is set, submitting is skipped, but the dialog is dismissed
        // either way.
        Function1 callback = SearchDialog.getOnSearchSubmit(this.injector.provider.dialog);
        if (callback != null) {
            callback.invoke(this.suggestion);
        }
        this.injector.provider.dialog.dismiss();
    }
}
