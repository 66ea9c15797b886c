package com.brabetor.ltq.dialogs;

import androidx.fragment.app.FragmentManager;

import org.jetbrains.annotations.NotNull;

/**
 * A yes/no dialog: one positive and one negative button.
 */
public final class ConfirmDialog extends AlertDialogFragment {
    public static final class Builder extends AlertDialogFragment.AlertBuilder {
        public Builder(@NotNull FragmentManager fragmentManager) {
            super(fragmentManager, new ConfirmDialog());
        }
    }
}
