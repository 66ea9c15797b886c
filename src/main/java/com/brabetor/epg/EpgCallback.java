/*
 * Listener contract for a program guide: refresh, channel pick, and short or long event picks,
 * each giving indices plus a channel or event that may be null.
 */
package com.brabetor.epg;

import com.brabetor.core.data.EpgEvent;
import com.brabetor.core.data.Stream;

import org.jetbrains.annotations.Nullable;

public interface EpgCallback {
    void onRefresh();

    void onEventSelected(int channelIndex, int eventIndex, @Nullable Stream channel, @Nullable EpgEvent event);

    void onChannelSelected(int channelIndex, @Nullable Stream channel);

    void onEventLongSelected(int channelIndex, int eventIndex, @Nullable Stream channel, @Nullable EpgEvent event);
}
