/*
 * Binds one subtitle-track row: the label as the title, a click listener for this track, and
 * SelectedBackgroundBinder for the highlight.
 */
package com.brabetor.ltq.dialogs;

import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.ltq.model.SubtitleTrack;

import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

final class TrackItemBinder implements SlimInjector<SubtitleTrack> {
    @Override
    public final void onInject(SubtitleTrack subtitleTrack, IViewInjector<IViewInjector<?>> injector) {
        injector.text(R.id.txtTitle, subtitleTrack.getLabel());
        // The listener and the action are built on each bind, so a recycled row always acts on the
        // track it currently shows.
        injector.clicked(R.id.file_item, new TrackItemListener(this, subtitleTrack));
        injector.with(R.id.file_item, new SelectedBackgroundBinder(this, subtitleTrack));
    }

    TrackItemBinder(TrackAdapterFactory trackAdapterFactory) {
        this.owner = trackAdapterFactory;
    }

    final TrackAdapterFactory owner;
}
