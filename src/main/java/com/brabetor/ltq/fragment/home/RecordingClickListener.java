package com.brabetor.ltq.fragment.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brabetor.ltq.activity.VodPlayerActivity;
import com.brabetor.ltq.fragment.TwoColumnFragment;

import java.io.File;

/**
 * Chooses between two playback paths, depending on whether this file equals the stored recordings
 * dir.
 */
final class RecordingClickListener implements View.OnClickListener {
    RecordingClickListener(RecordingRowBinder rowBinder, File file) {
        this.binder = rowBinder;
        this.file = file;
    }

    @Override
    public final void onClick(View view) {
        // On a match it starts VodPlayerActivity with type 2 and one (name, path) pair.
        if (g.f.b.i_2.a(RecordingsFragment.getRecordingsDirOf(this.binder.factory.owner), this.file)) {
            b.j.a.h_2 fragment = this.binder.factory.owner;
            Context context = fragment.k();
            Intent intent = new Intent(context, VodPlayerActivity.class);
            intent.putExtra("type", 2);
            g.i_2[] pairs = new g.i_2[1];
            File file = this.file;
            g.f.b.i_2.a(file, "data");
            String name = g.e.c_2.a(file);
            File file2 = this.file;
            g.f.b.i_2.a(file2, "data");
            String path = file2.getPath();
            pairs[0] = new g.i_2<>(name, path);
            intent.putExtra("paths", g.a.h_2.a(pairs));
            fragment.a(intent);
            return;
        }
        // Otherwise the file is stored first, then its path is played in the parent two-column
        // fragment. If there is no parent, nothing plays.
        RecordingsFragment.setRecordingsDir(this.binder.factory.owner, this.file);
        TwoColumnFragment parentTwoColumn = this.binder.factory.owner.getParentTwoColumn();
        if (parentTwoColumn != null) {
            File file3 = this.file;
            g.f.b.i_2.a(file3, "data");
            String path = file3.getPath();
            g.f.b.i_2.a((Object) path, "data.path");
            parentTwoColumn.playVideo(path);
        }
    }

    final RecordingRowBinder binder;
    final File file;
}
