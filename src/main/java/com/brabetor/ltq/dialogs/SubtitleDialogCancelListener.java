package com.brabetor.ltq.dialogs;

import android.content.DialogInterface;

/**
 * Back or an outside tap closes the track list without choosing a track.
 */
final class SubtitleDialogCancelListener implements DialogInterface.OnCancelListener {
    public static final SubtitleDialogCancelListener INSTANCE = new SubtitleDialogCancelListener();

    @Override
    public final void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }
}
