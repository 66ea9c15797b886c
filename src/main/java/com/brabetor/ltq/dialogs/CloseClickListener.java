/*
 * Click handler that holds the dialog fragment it belongs to and calls dismiss() on it. Nothing is
 * saved.
 */
package com.brabetor.ltq.dialogs;

import android.view.View;

import androidx.fragment.app.DialogFragment;

/**
 * Closes its dialog without saving.
 */
final class CloseClickListener implements View.OnClickListener {
    final DialogFragment owner;

    @Override
    public final void onClick(View view) {
        this.owner.dismiss();
    }

    CloseClickListener(DialogFragment owner) {
        this.owner = owner;
    }
}
