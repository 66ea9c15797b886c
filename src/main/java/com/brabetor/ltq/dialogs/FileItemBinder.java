package com.brabetor.ltq.dialogs;

import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.ltq.model.SubtitleTrack;

import net.idik.lib.slimadapter.SlimInjector;

/**
 * Binds a subtitle track to a file_item row: its label, its click handling and its selected-state
 * background.
 */
final class FileItemBinder<T> implements SlimInjector<SubtitleTrack> {
    @Override
    public final void onInject(SubtitleTrack subtitleTrack, h.a.a.a.c.b_2<h.a.a.a.c.b_2<?>> injector) {
        injector.a(R.id.txtTitle, subtitleTrack.getLabel());
        // Both objects are created on every bind and hold the track for that row.
        injector.a(R.id.file_item, new TrackItemListener(this, subtitleTrack));
        injector.a(R.id.file_item, new SelectedBackgroundBinder(this, subtitleTrack));
    }

    FileItemBinder(FileAdapterFactory fileAdapterFactory) {
        this.owner = fileAdapterFactory;
    }

    final FileAdapterFactory owner;
}
