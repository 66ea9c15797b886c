package com.brabetor.ltq.fragment.home;

import com.playbackiptvq.playbackiptvq.R;

import java.io.File;

/**
 * Binds a recording row: a title from the file, an icon loaded from the file, and tap and
 * long-press handlers on recording_item.
 */
final class RecordingRowBinder<T> implements h.a.a.a.f_2<File> {
    RecordingRowBinder(RecordingAdapterFactory factory) {
        this.factory = factory;
    }

    @Override
    public final void a(File file, h.a.a.a.c.b_2<h.a.a.a.c.b_2<?>> injector) {
        g.f.b.i_2.a((Object) file, "data");
        injector.a(R.id.txtTitle, g.e.c_2.a(file));
        injector.a(R.id.imgIcon, new RecordingPosterBinder(this, file));
        injector.a(R.id.recording_item, new RecordingClickListener(this, file));
        injector.a(R.id.recording_item, new RecordingLongClickListener(this, file));
    }

    final RecordingAdapterFactory factory;
}
