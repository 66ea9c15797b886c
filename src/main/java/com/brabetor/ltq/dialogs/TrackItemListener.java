/*
 * Click handler for one subtitle row; it holds the track bound to that row and reaches the
 * SubtitleTrackDialog through the binder and its adapter factory.
 */
package com.brabetor.ltq.dialogs;

import android.view.View;

import com.brabetor.ltq.model.SubtitleTrack;

import kotlin.jvm.functions.Function1;

/**
 * Reports the clicked track through the dialog's callback, then closes the dialog.
 */
final class TrackItemListener implements View.OnClickListener {
    final TrackItemBinder binder;
    final SubtitleTrack track;

    @Override
    public final void onClick(View view) {
        // With no selection callback set, the click only dismisses the dialog.
        Function1 callback = SubtitleTrackDialog.getOnSubtitleSelected(this.binder.owner.fragment);
        if (callback != null) {
            callback.invoke(this.track);
        }
        this.binder.owner.fragment.dismiss();
    }

    TrackItemListener(TrackItemBinder binder, SubtitleTrack track) {
        this.binder = binder;
        this.track = track;
    }
}
