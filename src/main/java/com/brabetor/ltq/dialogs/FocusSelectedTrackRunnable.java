/*
 * Moves focus to the list row of the selected subtitle track. SubtitleTrackDialog posts it to the
 * list so it runs after the adapter has been given its data.
 */
package com.brabetor.ltq.dialogs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brabetor.ltq.ViewIds;
import com.brabetor.ltq.model.SubtitleTrack;

import kotlin.collections.CollectionsKt;

final class FocusSelectedTrackRunnable implements Runnable {
    @Override
    public final void run() {
        Iterable tracks = SubtitleTrackDialog.getTracks(this.fragment);
        if (tracks != null) {
            int i = 0;
            // i is the list position and is used as the adapter position. The track's own getIndex
            // is only compared with the selected index: tracks with indices 3, 5 and 7 and a
            // selected index of 5 focus position 1.
            for (Object next : tracks) {
                int nextIndex = i + 1;
                // i only turns negative if the count passes Integer.MAX_VALUE, and then it stops
                // with an index overflow error.
                if (i < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                if (((SubtitleTrack) next).getIndex() == SubtitleTrackDialog.getSelectedIndex(this.fragment)) {
                    RecyclerView recyclerView = (RecyclerView) this.fragment.findCachedView(ViewIds.recyclerSubtitleTracks);
                    if (recyclerView != null) {
                        // Gives null for rows that are not laid out, for example off screen, and
                        // then nothing is focused.
                        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(i);
                        if (holder != null) {
                            View view = holder.itemView;
                            if (view != null) {
                                view.requestFocus();
                            }
                        }
                    }
                }
                // The loop goes on after a match, so with duplicate indices each matching row
                // requests focus in turn and the last one keeps it.
                i = nextIndex;
            }
        }
    }

    FocusSelectedTrackRunnable(SubtitleTrackDialog subtitleTrackDialog) {
        this.fragment = subtitleTrackDialog;
    }

    final SubtitleTrackDialog fragment;
}
