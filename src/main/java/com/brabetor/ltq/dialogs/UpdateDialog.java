package com.brabetor.ltq.dialogs;

import androidx.fragment.app.FragmentManager;

import org.jetbrains.annotations.NotNull;

/**
 * Offers a newer version: Download, and Exit or Cancel.
 */
public final class UpdateDialog extends AlertDialogFragment {
    public static final class Builder extends AlertDialogFragment.AlertBuilder {
        public Builder(@NotNull FragmentManager fragmentManager) {
            super(fragmentManager, new UpdateDialog());
        }
    }
}
