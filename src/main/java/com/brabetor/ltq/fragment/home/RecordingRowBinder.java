/*
 * Binds one File to a recording row: its title, image, click handler and long-click handler, each
 * built for that file. The factory is kept so the listeners can reach the owning
 * RecordingsFragment.
 */
package com.brabetor.ltq.fragment.home;

import com.playbackiptvq.playbackiptvq.R;

import java.io.File;
import com.brabetor.ltq.home.RecordingAdapterFactory;
import kotlin.io.FilesKt;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

public final class RecordingRowBinder<T> implements SlimInjector<File> {
    public RecordingRowBinder(RecordingAdapterFactory factory) {
        this.factory = factory;
    }

    @Override
    public final void onInject(File file, IViewInjector injector) {
        // The title drops only the last extension, so match.final.ts shows as match.final.
        injector.text(R.id.txtTitle, FilesKt.getNameWithoutExtension(file));
        injector.with(R.id.imgIcon, new RecordingPosterBinder(this, file));
        injector.clicked(R.id.recording_item, new RecordingClickListener(this, file));
        injector.longClicked(R.id.recording_item, new RecordingLongClickListener(this, file));
    }

    final RecordingAdapterFactory factory;
}
