/*
 * Dialog button callback for VOD playback that holds a position fixed at construction, dismisses
 * the dialog if one is given, then starts the stream at that position.
 */
package com.brabetor.ltq.activity;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.Nullable;

final class VodSeekDialogConfirm extends Lambda<Unit> implements Function2<DialogInterface, Integer, Unit> {
    final VodPlayerActivity activity;
    /**
     * The start position handed to playStream on confirm; it is captured once, so later progress
     * does not change it.
     */
    final long position;

    VodSeekDialogConfirm(VodPlayerActivity vodPlayerActivity, long position) {
        super(2);
        this.activity = vodPlayerActivity;
        this.position = position;
    }

    @Override // kotlin.jvm.functions.Function2
    public Unit invoke(DialogInterface dialogInterface, Integer num) {
        onConfirm(dialogInterface, num.intValue());
        return Unit.INSTANCE;
    }

    public final void onConfirm(@Nullable DialogInterface dialogInterface, int i) {
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
        // Unlike VodRestartDialogConfirm, this leaves the saved position untouched and closes the
        // dialog before playback starts.
        this.activity.playStream(this.position);
    }
}
