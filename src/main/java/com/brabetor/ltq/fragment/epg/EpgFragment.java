/*
 * Shows an EPG grid in an EPGViewer. loadChannels queries live streams by category or keyword,
 * with programmes from an hour before now to a day after, and hands them to the viewer. Arguments
 * come from newInstance at creation and later from the host through applyArguments; each one
 * triggers a reload that disposes the previous subscription. While the view exists, the fragment
 * is bound to RecordingService, and every recording change redraws the grid. Static accessors take
 * the fragment as a parameter and expose its private state and helpers.
 */
package com.brabetor.ltq.fragment.epg;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brabetor.core.data.Account;
import com.brabetor.core.data.EpgEvent;
import com.brabetor.core.data.Prefs;
import com.brabetor.core.data.ServerInfo;
import com.brabetor.core.data.Stream;
import com.brabetor.epg.EPGViewer;
import com.brabetor.ltq.ViewIds;
import com.brabetor.ltq.activity.HomeActivity;
import com.brabetor.ltq.base.BaseSubFragment;
import com.brabetor.ltq.fragment.TwoColumnFragment;
import com.brabetor.ltq.ui.AppPreferences;
import com.greysonparrelli.permiso.Permiso;
import com.playbackiptvq.playbackiptvq.R;

import app.api.StreamRepository;
import com.brabetor.core.utils.Extensions;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import net.cydalor.vlcrecorder.RecordingService;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The EPG grid of one live category (or of a search): the channels with their programmes in an
 * EPGViewer. Selecting a channel previews it in the host, selecting it again opens the player.
 */
public final class EpgFragment extends BaseSubFragment {
    public static final Companion Companion = new Companion();
    /**
     * Category id sent to the search when no keyword is set; -1 covers all channels.
     */
    private int category = -1;
    /**
     * Empty means browse by category; any other text searches every category.
     */
    private String keyword = "";
    /**
     * Id of the stream last selected in the guide, -1 for none; in this class it is read and
     * written only through the static accessors.
     */
    private int selectedStreamId = -1;
    /**
     * Non-null only between the service connecting and disconnecting.
     */
    @Nullable
    private RecordingService recordingService;
    private Disposable disposable;
    private AppPreferences prefs;
    private HashMap viewCache;
    private final ServiceConnection recordingConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Only RecordingService's own binder type yields the service; any other binder leaves
            // the field as it was.
            if (service instanceof RecordingService.LocalBinder) {
                recordingService = ((RecordingService.LocalBinder) service).getService();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            recordingService = null;
        }
    };

    public static final int getSelectedStreamId(EpgFragment fragment) {
        return fragment.selectedStreamId;
    }

    public static final void setSelectedStreamId(EpgFragment fragment, int streamId) {
        fragment.selectedStreamId = streamId;
    }

    public static final AppPreferences getPrefs(EpgFragment fragment) {
        // Built from the context at first use, then reused for later calls.
        if (fragment.prefs == null) {
            fragment.prefs = new AppPreferences(fragment.getContext());
        }
        return fragment.prefs;
    }

    public static final Account getUser(EpgFragment fragment) {
        // Read from Prefs on each call.
        return Prefs.INSTANCE.getAccount();
    }

    public static final ServerInfo getServer(EpgFragment fragment) {
        return Prefs.INSTANCE.getPlaybackConfig();
    }

    @Nullable
    public static final RecordingService getRecordingService(EpgFragment fragment) {
        return fragment.recordingService;
    }

    @Nullable
    public static final HomeActivity getHomeActivity(EpgFragment fragment) {
        return fragment.getHomeActivity();
    }

    /**
     * Asks for storage access; RecordingPermissionCallback then schedules the recording job.
     */
    public static final void scheduleRecording(EpgFragment fragment, @Nullable EpgEvent event, @NotNull Stream stream) {
        // The callback holds the event and the stream until the permission result arrives.
        Permiso.getInstance().requestPermissions(new RecordingPermissionCallback(fragment, event, stream),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static final void cancelRecording(EpgFragment fragment, @Nullable EpgEvent event) {
        // A null event cancels nothing and leaves the grid as drawn.
        if (event != null) {
            // The guide is redrawn right after the Realm update so the event's cleared recording
            // state shows.
            Extensions.updateRealmObject(event, new ResetRecordingTransaction(fragment));
            fragment.refreshGuide();
        }
    }

    public static final void onRecordingScheduled(EpgFragment fragment, @Nullable EpgEvent event) {
        fragment.refreshGuide();
    }

    @Nullable
    public final TwoColumnFragment getHostFragment() {
        // Without a two-column host nothing is previewed.
        return getParentFragment() instanceof TwoColumnFragment ? (TwoColumnFragment) getParentFragment() : null;
    }

    public final void selectStream(@NotNull Stream stream) {
        // findCachedView returns null when the fragment has no view, so the redraw is skipped.
        EPGViewer viewer = (EPGViewer) findCachedView(ViewIds.epgViewer);
        if (viewer != null) {
            viewer.invalidate();
        }
    }

    private void refreshGuide() {
        EPGViewer viewer = (EPGViewer) findCachedView(ViewIds.epgViewer);
        if (viewer != null) {
            viewer.invalidate();
        }
    }

    /**
     * Channels of the category, or of every category when a keyword is searched (all, or only
     * those with EPG, as the timeline menu says), with their programmes from an hour ago to a day ahead.
     */
    private void loadChannels() {
        if (this.disposable != null) {
            this.disposable.dispose();
        }
        long now = System.currentTimeMillis();
        // With keyword "news", the category becomes -1 and every category is searched; with an
        // empty keyword, the stored category applies. At time T, the window runs from T minus
        // 3,600,000 ms to T plus 86,400,000 ms.
        this.disposable = StreamRepository.INSTANCE.searchLiveStreams(this.keyword, getPrefs(this).isShowAllChannels(), this.keyword.isEmpty() ? this.category : -1,
                now - DateUtils.HOUR_IN_MILLIS, now + DateUtils.DAY_IN_MILLIS).subscribe(channels -> {
            // The view may be gone when results arrive; they are then dropped.
            EPGViewer viewer = (EPGViewer) findCachedView(ViewIds.epgViewer);
            if (viewer != null) {
                viewer.setChannels(channels);
            }
        }, Throwable::printStackTrace);
    }

    @Override
    public void applyArguments(@NotNull Bundle arguments) {
        // A bundle without "category" keeps the current category, while a missing keyword resets
        // the search to empty.
        this.category = arguments.getInt("category", this.category);
        this.keyword = arguments.getString("keyword", "");
        loadChannels();
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_epg, container, false);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Takes the category from newInstance before the first load.
            this.category = arguments.getInt("category", this.category);
        }
        ((EPGViewer) findCachedView(ViewIds.epgViewer)).setEpgCallback(new EpgItemListener(this));
        Context context = getContext();
        if (context != null) {
            // BIND_AUTO_CREATE starts the service if needed. The connection callbacks fill
            // recordingService later, so it can still be null right after this call.
            context.bindService(new Intent(context, RecordingService.class), this.recordingConnection, Context.BIND_AUTO_CREATE);
        }
        loadChannels();
    }

    @Override
    public void onDestroyView() {
        // Stops the pending channel load before the view goes away.
        if (this.disposable != null) {
            this.disposable.dispose();
        }
        Context context = getContext();
        if (context != null) {
            // Pairs with the bindService call in onViewCreated, once per view lifecycle.
            context.unbindService(this.recordingConnection);
        }
        super.onDestroyView();
    }

    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A cached null also counts as a miss, so ids that were not found are looked up again on
        // each call.
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = getView();
            // Without a view, nothing is cached and null is returned.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void clearViewCache() {
        // Clearing drops references into an old view hierarchy; later lookups search the current
        // view afresh.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The guide page of a live category; -1 is all channels.
         */
        @NotNull
        public final EpgFragment newInstance(int category) {
            EpgFragment fragment = new EpgFragment();
            // Passing the category as an argument lets it survive fragment re-creation;
            // onViewCreated reads it back.
            Bundle bundle = new Bundle();
            bundle.putInt("category", category);
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
