package com.brabetor.ltq.dialogs;

import android.view.KeyEvent;
import android.widget.TextView;

import kotlin.jvm.functions.Function1;

/**
 * The keyboard's search or done action submits the typed text and closes the dialog.
 */
final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SearchDialog dialog;

    SearchEditorActionListener(SearchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        Function1 callback = SearchDialog.getOnSearchSubmit(this.dialog);
        if (callback != null) {
            callback.invoke(view.getText().toString());
        }
        this.dialog.dismiss();
        return true;
    }
}
