/*
 * Handles a click on a recording row in two steps. When the file differs from the one that
 * recordingsDirOf returns for the owning RecordingsFragment, it stores this file there and asks
 * the two-column parent, if there is one, to play its path. A second click on the same file starts
 * VodPlayerActivity with type 2 and a one-entry paths list that pairs the name without extension
 * with the path.
 */
package com.brabetor.ltq.fragment.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brabetor.ltq.activity.VodPlayerActivity;
import com.brabetor.ltq.fragment.TwoColumnFragment;

import java.io.File;
import java.util.Objects;
import androidx.fragment.app.Fragment;
import com.brabetor.ltq.home.RecordingsFragment;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.io.FilesKt;

final class RecordingClickListener implements View.OnClickListener {
    RecordingClickListener(RecordingRowBinder rowBinder, File file) {
        this.binder = rowBinder;
        this.file = file;
    }

    @Override
    public final void onClick(View view) {
        if (Objects.equals(RecordingsFragment.recordingsDirOf(this.binder.factory.owner), this.file)) {
            Fragment fragment = this.binder.factory.owner;
            Context context = fragment.getContext();
            Intent intent = new Intent(context, VodPlayerActivity.class);
            intent.putExtra("type", 2);
            Pair[] pairs = new Pair[1];
            String name = FilesKt.getNameWithoutExtension(this.file);
            String path = this.file.getPath();
            pairs[0] = new Pair<>(name, path);
            intent.putExtra("paths", CollectionsKt.arrayListOf(pairs));
            fragment.startActivity(intent);
            return;
        }
        RecordingsFragment.setRecordingsDirOf(this.binder.factory.owner, this.file);
        TwoColumnFragment parentTwoColumn = this.binder.factory.owner.getTwoColumnParent();
        // Without a two-column parent the file is still stored, so the next click on it opens the
        // player.
        if (parentTwoColumn != null) {
            String path = this.file.getPath();
            parentTwoColumn.playVideo(path);
        }
    }

    final RecordingRowBinder binder;
    final File file;
}
