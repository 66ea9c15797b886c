package com.brabetor.ltq.dialogs;

import android.view.View;
import android.widget.RadioButton;

/**
 * Checks a radio button when it gets focus, so moving with the D-pad selects the option.
 */
final class CheckOnFocusListener implements View.OnFocusChangeListener {
    public static final CheckOnFocusListener INSTANCE = new CheckOnFocusListener();

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            ((RadioButton) view).setChecked(true);
        }
    }
}
