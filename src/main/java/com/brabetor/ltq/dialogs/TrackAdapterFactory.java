/*
 * Zero-argument function that SubtitleTrackDialog's lazy adapter calls once, building a
 * SlimAdapter whose file_item rows are bound by TrackItemBinder.
 */
package com.brabetor.ltq.dialogs;

import com.playbackiptvq.playbackiptvq.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import net.idik.lib.slimadapter.SlimAdapter;

final class TrackAdapterFactory extends Lambda<SlimAdapter> implements Function0<SlimAdapter> {
    @Override
    public final SlimAdapter invoke() {
        SlimAdapter adapter = SlimAdapter.create();
        adapter.register(R.layout.file_item, new TrackItemBinder(this));
        return adapter;
    }

    TrackAdapterFactory(SubtitleTrackDialog subtitleTrackDialog) {
        super(0);
        // Kept so the binders can reach the dialog's tracks and selected index through this
        // reference.
        this.fragment = subtitleTrackDialog;
    }

    final SubtitleTrackDialog fragment;
}
