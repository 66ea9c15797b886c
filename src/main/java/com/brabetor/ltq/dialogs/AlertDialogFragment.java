/*
 * Dialog fragment configured through AlertBuilder. The builder writes title, message, buttons and
 * listeners straight into the fragment's fields, and onCreateDialog turns them into an
 * AlertDialog. Button texts and listeners sit in two lists filled together, so index i of one
 * matches index i of the other. Only the first two added buttons are shown, as positive and
 * neutral. The negative button is stored apart, and the last one set wins.
 */
package com.brabetor.ltq.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A title, a message and up to three buttons (positive, neutral, negative). Each button calls its
 * listener with the dialog and the button's which value.
 */
public class AlertDialogFragment extends BaseDialogFragment {
    private String title;
    private String message;
    /**
     * Parallel to buttonListeners; addButton is the only place either list grows.
     */
    private final List<String> buttonTexts = new ArrayList<>();
    private final List<Function2> buttonListeners = new ArrayList<>();
    private String negativeText;
    private Function2 negativeListener;
    /**
     * Set by the AlertBuilder constructor; show() without arguments uses it.
     */
    private FragmentManager fragmentManager;

    @Override
    @NotNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Fields are read here, when the dialog is created, so builder calls made before show()
        // all take effect.
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext()).setTitle(this.title).setMessage(this.message);
        if (this.buttonTexts.size() > 0) {
            builder.setPositiveButton(this.buttonTexts.get(0), new ButtonListener(this.buttonListeners.get(0)));
        }
        // After three addButton calls, entries 0 and 1 become positive and neutral, and entry 2 is
        // stored but never shown.
        if (this.buttonTexts.size() > 1) {
            builder.setNeutralButton(this.buttonTexts.get(1), new ButtonListener(this.buttonListeners.get(1)));
        }
        // The negative button depends only on negativeText, not on how many other buttons were
        // added.
        if (this.negativeText != null) {
            builder.setNegativeButton(this.negativeText, new ButtonListener(this.negativeListener));
        }
        return builder.create();
    }

    /**
     * Shows the dialog with the fragment manager its builder was given.
     */
    public final void show() {
        show(this.fragmentManager, null);
    }

    static final class ButtonListener implements DialogInterface.OnClickListener {
        /**
         * May be null, because addButton and addNegativeButton both accept a null listener.
         */
        final Function2 listener;

        ButtonListener(Function2 listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // A null listener makes the button only close the dialog, which AlertDialog does on
            // any button click.
            if (this.listener != null) {
                this.listener.invoke(dialog, which);
            }
        }
    }

    public static class AlertBuilder {
        private final FragmentManager fragmentManager;
        private final AlertDialogFragment dialog;

        public AlertBuilder(@NotNull FragmentManager fragmentManager) {
            this(fragmentManager, new AlertDialogFragment());
        }

        /**
         * Package-private, so subclasses such as ConfirmDialog can pass in their own instance.
         */
        AlertBuilder(@NotNull FragmentManager fragmentManager, @NotNull AlertDialogFragment dialog) {
            this.fragmentManager = fragmentManager;
            this.dialog = dialog;
            // Handing the manager to the dialog lets the dialog's own show() work after build().
            this.dialog.fragmentManager = fragmentManager;
        }

        @NotNull
        public final AlertBuilder setTitle(@NotNull String title) {
            this.dialog.title = title;
            return this;
        }

        @NotNull
        public final AlertBuilder setMessage(@NotNull String message) {
            this.dialog.message = message;
            return this;
        }

        @NotNull
        public final AlertBuilder setCancelable(boolean cancelable) {
            this.dialog.setCancelable(cancelable);
            return this;
        }

        @NotNull
        public final AlertBuilder addButton(@NotNull String text, @Nullable Function2 listener) {
            this.dialog.buttonTexts.add(text);
            this.dialog.buttonListeners.add(listener);
            return this;
        }

        @NotNull
        public final AlertBuilder addNegativeButton(@NotNull String text, @Nullable Function2 listener) {
            this.dialog.negativeText = text;
            this.dialog.negativeListener = listener;
            return this;
        }

        @NotNull
        public final AlertBuilder setPositiveButton(@NotNull String text, @Nullable Function2 listener) {
            // An alias of addButton, so calling it twice adds two buttons and the second shows as
            // neutral.
            return addButton(text, listener);
        }

        @NotNull
        public final AlertBuilder setNegativeButton(@NotNull String text, @Nullable Function2 listener) {
            // Replaces any negative button set earlier.
            return addNegativeButton(text, listener);
        }

        @NotNull
        public final AlertDialogFragment build() {
            // Returns the same instance every time, so later builder calls still change it.
            return this.dialog;
        }

        public final void show() {
            this.dialog.show(this.fragmentManager, null);
        }
    }
}
