/*
 * Forwards each edit of the search field to the SearchDialog's query-changed callback as a String;
 * the before-change and on-change hooks do nothing.
 */
package com.brabetor.ltq.dialogs;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.jvm.functions.Function1;

/**
 * Passes the text to the dialog's query callback after every change.
 */
final class SearchTextWatcher implements TextWatcher {
    final SearchDialog dialog;

    SearchTextWatcher(SearchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void afterTextChanged(Editable text) {
        // The callback is looked up on every change, so a listener set after the watcher was
        // attached still receives text; when none is set, the edit is ignored.
        Function1 callback = SearchDialog.getOnQueryChanged(this.dialog);
        if (callback != null) {
            callback.invoke(String.valueOf(text));
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
