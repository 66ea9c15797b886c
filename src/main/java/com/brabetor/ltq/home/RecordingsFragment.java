/*
 * Shows the recording files (.ts and .mp4) of a configured folder in a recycler view.
 * onViewCreated sets the layout manager, item spacing and adapter, then lists the folder on an I/O
 * thread and hands the result to the adapter on the main thread. The adapter and radius are built
 * lazily, so one adapter survives view recreation. Views are looked up through a cache that is
 * cleared when the view is destroyed.
 */
package com.brabetor.ltq.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.ltq.ViewIds;
import com.brabetor.ltq.fragment.TwoColumnFragment;
import com.brabetor.ltq.base.BaseSubFragment;
import com.brabetor.ltq.ui.AppConfig;
import com.brabetor.ltq.ui.SpacingItemDecoration;
import com.brabetor.ltq.view.CenterLinearLayoutManager;
import com.brabetor.ltq.view.FRecyclerView;

import java.io.File;
import java.util.HashMap;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import kotlin.Lazy;
import kotlin.LazyKt;
import net.idik.lib.slimadapter.SlimAdapter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.brabetor.core.data.Prefs;

public final class RecordingsFragment extends BaseSubFragment {
    /**
     * Computed from resources on first read, so the fragment must be attached by then.
     */
    private final Lazy radiusLazy = LazyKt.lazy(new RadiusProvider(this));
    private final Lazy adapterLazy = LazyKt.lazy(new RecordingAdapterFactory(this));
    /**
     * Holds only the latest listing subscription, which onDestroyView disposes.
     */
    private Disposable disposable;
    private File recordingsDir;
    private HashMap viewCache;
    public static final SlimAdapter adapterOf(RecordingsFragment fragment) {
        return fragment.getAdapter();
    }

    public static final File recordingsDirOf(RecordingsFragment fragment) {
        return fragment.recordingsDir;
    }

    public static final int radiusOf(RecordingsFragment fragment) {
        return fragment.getRadius();
    }

    public static final void loadRecordingFilesOf(RecordingsFragment fragment) {
        fragment.loadRecordingFiles();
    }

    public static final void setRecordingsDirOf(RecordingsFragment fragment, File recordingsDir) {
        fragment.recordingsDir = recordingsDir;
    }

    private final int getRadius() {
        return ((Number) this.radiusLazy.getValue()).intValue();
    }

    private final SlimAdapter getAdapter() {
        return (SlimAdapter) this.adapterLazy.getValue();
    }

    /**
     * Uses the saved recording path, or the AppConfig default when none is saved.
     */
    private final void loadRecordingFiles() {
        String savedPath = Prefs.INSTANCE.getRecordingPath();
        String pathName = savedPath != null ? savedPath : AppConfig.INSTANCE.getRecordingsPath();
        File directory = new File(pathName);
        // A missing path or a plain file ends the call here and leaves the adapter's current list
        // unchanged.
        if (!directory.isDirectory()) {
            return;
        }

        // The folder is read on the io scheduler and the list is delivered on the main thread,
        // where the adapter may be updated. A failure only prints its stack trace.
        this.disposable = Single.fromCallable(new RecordingFilesLoader(directory)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RecordingsListConsumer(this), ErrorPrinter.INSTANCE);
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recordings, container, false);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TwoColumnFragment parent = this.getTwoColumnParent();
        if (parent != null) {
            // Hands the notification_item view to the two-column parent as its menu view; this is
            // skipped when there is no such parent.
            parent.setMenuView((ConstraintLayout) this.findViewCached(ViewIds.notification_item));
        }

        FRecyclerView recyclerView = (FRecyclerView) this.findViewCached(ViewIds.recyclerView);
        recyclerView.setLayoutManager(new CenterLinearLayoutManager(this.getContext()));
        int spacing = this.getResources().getDimensionPixelOffset(R.dimen._3sdp);
        ((FRecyclerView) this.findViewCached(ViewIds.recyclerView)).addItemDecoration(new SpacingItemDecoration(spacing, 0, 2, null));
        recyclerView = (FRecyclerView) this.findViewCached(ViewIds.recyclerView);
        recyclerView.setAdapter(this.getAdapter());
        // Loading comes last, so the adapter is attached before any results arrive.
        this.loadRecordingFiles();
    }

    @Override
    public void onDestroyView() {
        // The listing starts again with the next view (onViewCreated).
        Disposable current = this.disposable;
        if (current != null) {
            current.dispose();
        }
        super.onDestroyView();
        // Cleared so that a recreated view never gets views from the old layout.
        this.clearViewCache();
    }

    /**
     * Returns the view with this id from a lazily built map, falling back to findViewById on a
     * miss. It returns null when the fragment has no view.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            // A null result is stored too, but get returns null again, so that id is searched anew
            // on the next call.
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }
}
