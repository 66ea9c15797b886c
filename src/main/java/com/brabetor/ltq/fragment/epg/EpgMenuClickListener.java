/*
 * Carries out the choice made in the guide's long-press popup. It holds the stream, the optional
 * EPG event and the player list captured when the menu was built, and switches on the item id. The
 * actions cover watching live, toggling and saving the favourite flag, scheduling, cancelling or
 * stopping a recording, playing a recorded programme, and opening the stream in an app from the
 * Open With submenu. The fragment is reached through the owning EpgItemListener and EpgFragment's
 * static accessors for prefs, user, server and recording service. Every path returns true, marking
 * the click as handled.
 */
package com.brabetor.ltq.fragment.epg;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.brabetor.ltq.activity.HomeActivity;
import com.brabetor.ltq.model.AppInfo;
import com.brabetor.ltq.ui.AppConfig;
import com.brabetor.ltq.ui.PlayerUtilsKt;

import com.brabetor.core.data.EpgEvent;
import com.brabetor.core.data.Stream;
import app.api.StreamRepository;
import com.brabetor.core.data.Prefs;

import java.io.File;
import java.util.List;

import net.cydalor.vlcrecorder.RecordingJob;
import net.cydalor.vlcrecorder.RecordingService;

final class EpgMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    final EpgItemListener listener;
    final Stream stream;
    final EpgEvent event;
    /**
     * The list the submenu ids were numbered from; it is null when the fragment had no context
     * while the menu was built.
     */
    final List players;

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Ids 1 and 3 to 7 match the items EpgItemListener adds, and ids from 10 on fall through
        // to the default branch.
        int itemId = item.getItemId();
        AppInfo appInfo = null;
        switch (itemId) {
            case 1: {
                Context context = listener.fragment.getContext();
                // A detached fragment has no context, so this throws a NullPointerException before
                // any player starts.
                if (context == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                PlayerUtilsKt.openWithPlayer(stream, context, EpgFragment.getPrefs(listener.fragment).getLivePlayer(),
                        EpgFragment.getUser(listener.fragment), EpgFragment.getServer(listener.fragment));
                break;
            }
            case 2: {
                HomeActivity activity = EpgFragment.getHomeActivity(listener.fragment);
                if (activity != null) {
                    com.mradzinski.caster.Caster caster = activity.getCaster();
                    // Sends the stream to the cast player only when a caster exists, is connected,
                    // and has a player. Otherwise the click does nothing.
                    if (caster != null && caster.isConnected()) {
                        com.mradzinski.caster.Caster currentCaster = activity.getCaster();
                        if (currentCaster != null) {
                            com.mradzinski.caster.CasterPlayer castPlayer = currentCaster.getPlayer();
                            if (castPlayer != null) {
                                com.mradzinski.caster.MediaData.Builder media = new com.mradzinski.caster.MediaData.Builder(Stream.buildUrl(stream,
                                        EpgFragment.getUser(listener.fragment), EpgFragment.getServer(listener.fragment), null, 4, null));
                                media.setStreamType(2);
                                media.setContentType("video/mpeg2");
                                media.setMediaType(0);
                                media.setTitle(stream.getName());
                                castPlayer.loadMediaAndPlay(media.build());
                            }
                        }
                    }
                }
                break;
            }
            case 3:
                // Flips the flag on the in-memory Stream, then persists it; the menu label reads
                // the flag again on the next long press.
                stream.setIsFavorite(!stream.isFavorite());
                StreamRepository.INSTANCE.saveStream(stream);
                break;
            case 4:
                // Delegates to EpgFragment with the event as captured when the menu was built.
                EpgFragment.scheduleRecording(listener.fragment, this.event, stream);
                break;
            case 5:
                EpgFragment.cancelRecording(listener.fragment, this.event);
                break;
            case 6: {
                EpgEvent event = this.event;
                // Without an event there is no recorded programme to play, so the click is
                // ignored.
                if (event != null) {
                    Context context = listener.fragment.getContext();
                    if (context == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    // The recorded event is opened with the live player preference and "ts" as the
                    // last argument.
                    PlayerUtilsKt.openVodWithPlayer(event, context, EpgFragment.getPrefs(listener.fragment).getLivePlayer(),
                            EpgFragment.getUser(listener.fragment), EpgFragment.getServer(listener.fragment), true, null, "ts");
                }
                break;
            }
            case 7: {
                RecordingService service = EpgFragment.getRecordingService(listener.fragment);
                // With no recording service the click does nothing; with a service but no event,
                // the null job id raises a NullPointerException.
                if (service != null) {
                    EpgEvent event = this.event;
                    Integer jobId;
                    if (event != null) {
                        jobId = event.getJobId();
                    } else {
                        jobId = null;
                    }
                    if (jobId == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    service.stopRecording(jobId.intValue());
                }
                break;
            }
            case 8: {
                String recPath;
                // The recordings directory comes from Prefs and falls back to AppConfig when
                // that is null. It is created if absent.
                File recDir = new File((recPath = Prefs.INSTANCE.getRecordingsPath()) == null
                        ? AppConfig.INSTANCE.getRecordingsPath() : recPath);
                if (!recDir.exists()) {
                    recDir.mkdirs();
                }
                String filePath = recDir.getPath() + "/Test.ts";
                RecordingJob.Companion.scheduleNow(Stream.buildUrl(stream, EpgFragment.getUser(listener.fragment),
                        EpgFragment.getServer(listener.fragment), null, 4, null), filePath);
                break;
            }
            default: {
                // Items from 10 on are the player apps of the "Open With" submenu
                int index = item.getItemId() - 10;
                List appList = players;
                if (appList != null) {
                    appInfo = (AppInfo) CollectionsKt.getOrNull(appList, index);
                }
                if (appInfo != null) {
                    Context context = listener.fragment.getContext();
                    // An app that is not installed, or a missing context, leads to the install
                    // dialog instead of opening the stream URL.
                    if (context != null && PlayerUtilsKt.isAppInstalled(context, appInfo.getPackageName())) {
                        Context playerContext = listener.fragment.getContext();
                        if (playerContext != null) {
                            PlayerUtilsKt.openVideoUrl(playerContext, Stream.buildUrl(stream, EpgFragment.getUser(listener.fragment),
                                    EpgFragment.getServer(listener.fragment), null, 4, null), appInfo.getPackageName());
                        }
                    } else {
                        PlayerUtilsKt.showInstallDialog(listener.fragment, appInfo);
                    }
                }
                return true;
            }
        }

        return true;
    }

    EpgMenuClickListener(EpgItemListener listener, Stream stream, EpgEvent event, List players) {
        this.listener = listener;
        this.stream = stream;
        this.event = event;
        this.players = players;
    }
}
