/*
 * Restart button callback for VOD playback: it clears the saved position for the current URL,
 * starts the stream from 0 and then dismisses the dialog if one was given.
 */
package com.brabetor.ltq.activity;

import android.content.DialogInterface;

import app.api.StreamRepository;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.Nullable;

final class VodRestartDialogConfirm extends Lambda<Unit> implements Function2<DialogInterface, Integer, Unit> {
    final VodPlayerActivity activity;

    VodRestartDialogConfirm(VodPlayerActivity vodPlayerActivity) {
        super(2);
        this.activity = vodPlayerActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public Unit invoke(DialogInterface dialogInterface, Integer num) {
        onConfirm(dialogInterface, num.intValue());
        return Unit.INSTANCE;
    }

    public final void onConfirm(@Nullable DialogInterface dialogInterface, int i) {
        String currentUrl = this.activity.getCurrentUrl();
        // The stored position is reset before playback starts, so any later lookup of the saved
        // position for this URL gets 0 instead of the old resume point.
        StreamRepository.INSTANCE.saveSource(currentUrl, 0L, 0);
        // plays the stream with the default start position
        this.activity.playStream(0L);
        if (dialogInterface != null) {
            // The dialog closes only after playback has been requested; a null dialog only skips
            // this step.
            dialogInterface.dismiss();
        }
    }
}
