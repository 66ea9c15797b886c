/*
 * Shows a padded horizontal row with a progress spinner and a message, built in code rather than
 * inflated. The message and indeterminate flag live in fields, so the setters work before the view
 * exists: each stores the value and, when the views are built, pushes it to them too. onCreateView
 * then reads the stored values. onDestroyView drops the view references, so later setter calls
 * only update the fields until a new view is created.
 */
package com.brabetor.ltq.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A spinning progress bar with a message. hide keeps the dialog and showLoading brings it back.
 */
public final class ProgressDialog extends BaseDialogFragment {
    /**
     * Empty until setMessage runs; onCreateView copies whatever is stored here into the text view.
     */
    private String message = "";
    private boolean indeterminate = true;
    private TextView txtMessage;
    private ProgressBar progressBar;

    public final void setMessage(@NotNull String message) {
        this.message = message;
        // Null before onCreateView and after onDestroyView; the value then waits in the field.
        if (this.txtMessage != null) {
            this.txtMessage.setText(message);
        }
    }

    public final void setIndeterminate(boolean indeterminate) {
        this.indeterminate = indeterminate;
        if (this.progressBar != null) {
            this.progressBar.setIndeterminate(indeterminate);
        }
    }

    public final void showLoading() {
        // getDialog is null until the fragment has built its dialog, so a call before the first
        // show does nothing.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Takes the dialog away, so that the next show(...) can add it again; also when show(...) was
     * called but its transaction has not run yet.
     */
    public final void hide() {
        if (getFragmentManager() != null) {
            dismiss();
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        // 16 dp in pixels: at a density of 2.0 this gives 32 px, used on every side of the row and
        // as the text's left gap.
        int padding = (int) (16 * inflater.getContext().getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        this.progressBar = new ProgressBar(inflater.getContext());
        this.progressBar.setIndeterminate(this.indeterminate);
        this.txtMessage = new TextView(inflater.getContext());
        this.txtMessage.setPadding(padding, 0, 0, 0);
        this.txtMessage.setText(this.message);
        layout.addView(this.progressBar);
        layout.addView(this.txtMessage);
        return layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.txtMessage = null;
        this.progressBar = null;
    }
}
