/*
 * Reacts to taps and long presses in the programme guide on behalf of EpgFragment. A first tap on
 * a channel or event makes its stream the selected one through the fragment's static accessors and
 * selectStream. A second tap on the same stream opens it in the live player chosen in preferences.
 * A long press builds a popup whose items depend on the favourite flag and the event's recording
 * state, plus an Open With submenu of players from getMediaPlayers. EpgMenuClickListener then acts
 * on the item ids chosen here.
 */
package com.brabetor.ltq.fragment.epg;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import androidx.appcompat.view.ContextThemeWrapper;

import android.content.Context;
import android.view.Gravity;
import android.view.SubMenu;

import androidx.appcompat.widget.PopupMenu;

import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.epg.EPGViewer;
import com.brabetor.epg.EpgCallback;
import com.brabetor.ltq.ViewIds;
import com.brabetor.ltq.fragment.TwoColumnFragment;
import com.brabetor.ltq.model.AppInfo;
import com.brabetor.ltq.ui.PlayerUtilsKt;

import com.brabetor.core.data.EpgEvent;
import com.brabetor.core.data.Stream;

import java.util.Iterator;
import java.util.List;

import net.cydalor.vlcrecorder.RecordingService;

import org.jetbrains.annotations.Nullable;

public final class EpgItemListener implements EpgCallback {
    final EpgFragment fragment;

    EpgItemListener(EpgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChannelSelected(int channelIndex, @Nullable Stream streamModel) {
        if (streamModel != null) {
            // Selecting the already selected channel opens it in the player
            if (streamModel.getStreamId() == EpgFragment.getSelectedStreamId(this.fragment)) {
                Context context = this.fragment.getContext();
                // A detached fragment has no context, so the repeated tap ends in a
                // NullPointerException instead of opening the player.
                if (context == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                PlayerUtilsKt.openWithPlayer(streamModel, context, EpgFragment.getPrefs(this.fragment).getLivePlayer(), EpgFragment.getUser(this.fragment), EpgFragment.getServer(this.fragment));
                return;
            }
            // The id is stored before selectStream, so the next tap on this same channel counts as
            // a repeat and opens the player.
            EpgFragment.setSelectedStreamId(this.fragment, streamModel.getStreamId());
            this.fragment.selectStream(streamModel);
            TwoColumnFragment hostFragment = this.fragment.getHostFragment();
            // The preview plays only when a host TwoColumnFragment is present; otherwise the
            // channel is just selected.
            if (hostFragment != null) {
                hostFragment.playVideo(Stream.buildUrl(streamModel, EpgFragment.getUser(this.fragment), EpgFragment.getServer(this.fragment), null, 4, null));
            }
        }
    }

    @Override
    public void onEventLongSelected(int channelPosition, int eventPosition, @Nullable Stream channel, @Nullable EpgEvent epgEvent) {
        if (channel != null) {
            // The menu uses the AppTheme_PopupMenu style and is anchored to epgViewer, centred.
            ContextThemeWrapper wrapper = new ContextThemeWrapper(this.fragment.getContext(), R.style.AppTheme_PopupMenu);
            PopupMenu popup = new PopupMenu(wrapper, (EPGViewer) this.fragment.findCachedView(ViewIds.epgViewer), Gravity.CENTER);
            // The second argument is the item id that EpgMenuClickListener switches on; the third
            // only orders the items, so Open With (order 1) sits between Watch Live and the
            // favourite toggle.
            popup.getMenu().add(0, 1, 0, "Watch Live");
            popup.getMenu().add(0, 3, 2, channel.isFavorite() ? "Remove Favorite" : "Add Favorite");
            if (epgEvent != null) {
                // A job id of -1 means no recording job, and then Schedule Recording appears only
                // for recordable events. With a job, an upcoming event can be cancelled, a
                // recorded one watched, and one the service is still recording stopped. Example:
                // job 12, already started, not recorded yet and reported as recording by the
                // service, gives Stop Recording with id 7.
                if (epgEvent.getJobId() == -1) {
                    if (epgEvent.isRecordable()) {
                        popup.getMenu().add(0, 4, 3, "Schedule Recording");
                    }
                } else if (epgEvent.isUpcoming()) {
                    popup.getMenu().add(0, 5, 4, "Cancel Recording");
                } else {
                    Context context = this.fragment.getContext();
                    if (context == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }

                    if (epgEvent.isRecorded(context)) {
                        popup.getMenu().add(0, 6, 5, "Watch Program");
                    } else {
                        // The recording service can be null, in which case no Stop Recording item
                        // is added.
                        RecordingService service = EpgFragment.getRecordingService(this.fragment);
                        if (service != null && service.isRecording(epgEvent.getJobId())) {
                            popup.getMenu().add(0, 7, 6, "Stop Recording");
                        }
                    }
                }
            }

            SubMenu submenu = popup.getMenu().addSubMenu(0, 9, 1, "Open With");
            Context context = this.fragment.getContext();
            List players;
            // Without a context the player list stays null, so the submenu is empty and the click
            // listener receives null.
            if (context != null) {
                players = PlayerUtilsKt.getMediaPlayers(context, Stream.buildUrl(channel, EpgFragment.getUser(this.fragment), EpgFragment.getServer(this.fragment), null, 4, null));
            } else {
                players = null;
            }

            if (players != null) {
                Iterator iterator = players.iterator();
                int index = 0;
                while (iterator.hasNext()) {
                    Object item = iterator.next();
                    int nextIndex = index + 1;
                    // Guards the int counter against wrapping past Integer.MAX_VALUE into negative
                    // values.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    AppInfo appInfo = (AppInfo) item;
                    // Player items get ids from 10 on, see EpgMenuClickListener
                    submenu.add(1, index + 10, 0, appInfo.getName());
                    index = nextIndex;
                }
            }

            // players is the same list the submenu ids were numbered from, so id minus 10 maps a
            // click back to the chosen app.
            popup.setOnMenuItemClickListener(new EpgMenuClickListener(this, channel, epgEvent, players));
            popup.show();
        }
    }

    @Override
    public void onEventSelected(int channelPosition, int eventPosition, @Nullable Stream channel, @Nullable EpgEvent epgEvent) {
        if (channel != null) {
            // Same repeat rule as onChannelSelected, but a first tap here only selects the channel
            // and starts no preview.
            if (channel.getStreamId() == EpgFragment.getSelectedStreamId(this.fragment)) {
                Context context = this.fragment.getContext();
                if (context == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                PlayerUtilsKt.openWithPlayer(channel, context, EpgFragment.getPrefs(this.fragment).getLivePlayer(), EpgFragment.getUser(this.fragment), EpgFragment.getServer(this.fragment));
                return;
            }
            EpgFragment.setSelectedStreamId(this.fragment, channel.getStreamId());
            this.fragment.selectStream(channel);
        }
    }

    @Override
    public void onRefresh() {
    }
}
