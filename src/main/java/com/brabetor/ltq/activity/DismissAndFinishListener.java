/*
 * Button handler for the failure dialog built by UpdateErrorConsumer: it closes the dialog and
 * finishes the SplashActivity that the consumer holds.
 */
package com.brabetor.ltq.activity;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.Nullable;

final class DismissAndFinishListener extends Lambda implements Function2 {
    final UpdateErrorConsumer consumer;

    @Override
    public Object invoke(Object dialog, Object which) {
        onDismissClick((DialogInterface) dialog, ((Number) which).intValue());
        return Unit.INSTANCE;
    }

    /**
     * The button index is ignored. A null dialog is skipped, and finish() still runs.
     */
    public final void onDismissClick(@Nullable DialogInterface dialogInterface, int i) {
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
        this.consumer.activity.finish();
    }

    DismissAndFinishListener(UpdateErrorConsumer updateErrorConsumer) {
        super(2);
        this.consumer = updateErrorConsumer;
    }
}
