/*
 * Dialog listing subtitle tracks. newInstance stores the tracks, the selected index and the
 * selection callback in fields. onViewCreated attaches a linear layout manager and the lazily
 * built SlimAdapter, loads the tracks, and posts FocusSelectedTrackRunnable so focus lands on the
 * selected row after layout. Row binding, highlight and clicks live in the package helpers, which
 * read this dialog's state through the static accessors.
 */
package com.brabetor.ltq.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.ltq.ViewIds;
import com.brabetor.ltq.model.SubtitleTrack;

import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.idik.lib.slimadapter.SlimAdapter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SubtitleTrackDialog extends BaseDialogFragment {
    public static final Companion Companion;
    /**
     * Built by TrackAdapterFactory on the first getAdapter call and kept for the fragment's life,
     * across view recreation.
     */
    private final Lazy adapterLazy = LazyKt.lazy(new TrackAdapterFactory(this));
    /**
     * Compared with SubtitleTrack.getIndex, not with a list position.
     */
    private int selectedIndex;
    private Function1<? super SubtitleTrack, Unit> onSubtitleSelected;
    /**
     * Null until newInstance sets it. FocusSelectedTrackRunnable skips its work when this is null.
     */
    private List<SubtitleTrack> tracks;
    private HashMap viewCache;

    public static final class Companion {
        private Companion() {
        }

        @NotNull
        public final SubtitleTrackDialog newInstance(@NotNull List<SubtitleTrack> tracks, int selectedIndex, @NotNull Function1<? super SubtitleTrack, Unit> onSubtitleSelected) {
            SubtitleTrackDialog subtitleTrackDialog = new SubtitleTrackDialog();
            SubtitleTrackDialog.setOnSubtitleSelected(subtitleTrackDialog, onSubtitleSelected);
            SubtitleTrackDialog.setSelectedIndex(subtitleTrackDialog, selectedIndex);
            SubtitleTrackDialog.setTracks(subtitleTrackDialog, tracks);
            return subtitleTrackDialog;
        }
    }

    @NotNull
    public static final SubtitleTrackDialog newInstance(@NotNull List<SubtitleTrack> tracks, int selectedIndex, @NotNull Function1<? super SubtitleTrack, Unit> onSubtitleSelected) {
        return Companion.newInstance(tracks, selectedIndex, onSubtitleSelected);
    }

    public static final int getSelectedIndex(SubtitleTrackDialog subtitleTrackDialog) {
        return subtitleTrackDialog.selectedIndex;
    }

    public static final Function1 getOnSubtitleSelected(SubtitleTrackDialog subtitleTrackDialog) {
        return subtitleTrackDialog.onSubtitleSelected;
    }

    public static final List getTracks(SubtitleTrackDialog subtitleTrackDialog) {
        return subtitleTrackDialog.tracks;
    }

    private final void populateTracks() {
        // The data is handed to the adapter before the focus task is posted. Posting defers the
        // task until after the pending layout, so view holders exist when it searches them.
        getAdapter().updateData(this.tracks);
        RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.recyclerSubtitleTracks);
        if (recyclerView != null) {
            recyclerView.post(new FocusSelectedTrackRunnable(this));
        }
    }

    @Override
    @NotNull
    public Dialog onCreateDialog(@Nullable Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        // The dialog built by the base class gets the package's shared cancel listener.
        dialog.setOnCancelListener(SubtitleDialogCancelListener.INSTANCE);
        return dialog;
    }

    public static final void setSelectedIndex(SubtitleTrackDialog subtitleTrackDialog, int selectedIndex) {
        subtitleTrackDialog.selectedIndex = selectedIndex;
    }

    public static final void setOnSubtitleSelected(SubtitleTrackDialog subtitleTrackDialog, Function1 onSubtitleSelected) {
        subtitleTrackDialog.onSubtitleSelected = onSubtitleSelected;
    }

    public static final void setTracks(SubtitleTrackDialog subtitleTrackDialog, List tracks) {
        subtitleTrackDialog.tracks = tracks;
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return layoutInflater.inflate(R.layout.subtitle_track_list_dialog, viewGroup, false);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.recyclerSubtitleTracks);
        // A RecyclerView lays out nothing without a layout manager, so one is set before the
        // adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // This second lookup hits the cache and returns the same RecyclerView.
        recyclerView = (RecyclerView) findCachedView(ViewIds.recyclerSubtitleTracks);
        recyclerView.setAdapter(getAdapter());
        populateTracks();
    }

    private final SlimAdapter getAdapter() {
        return (SlimAdapter) this.adapterLazy.getValue();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * Returns the cached view, or on a miss looks it up under the root view and caches it. Gives
     * null when the fragment has no view, and ids that are not found are cached as null.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public void clearViewCache() {
        // Only the entries are cleared, so the map is reused after the view is recreated.
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    static {
        Companion = new Companion();
    }
}
