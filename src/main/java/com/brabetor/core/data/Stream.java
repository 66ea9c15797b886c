/*
 * Gson maps a panel stream entry onto a Realm record keyed by stream id. Local-only fields keep
 * the favourite flag, watch state, stop time and attached EPG events. Several getters are aliases
 * of one field, such as getNum and getNumber or getName and getTitle. The static paging object is
 * shared by every Stream, so setting its window changes what getEvents returns for all of them.
 * buildUrl joins ServerInfo.getBaseUrl with the account's username and password to form the
 * address to play.
 */
package com.brabetor.core.data;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A live channel or a movie from the panel (get_live_streams / get_vod_streams), with the user's
 * favourite flag and watch state.
 */
public class Stream extends RealmObject {
    /** The time window of the EPG events that getEvents gives (0, 0: all). */
    @NotNull
    public static final Paging paging = new Paging();

    @SerializedName("num")
    private int num;
    @SerializedName("name")
    @Nullable
    private String name;
    @SerializedName("stream_type")
    @Nullable
    private String streamType;
    /**
     * Primary key: a second record with the same stream_id refers to the same stored stream.
     */
    @PrimaryKey
    @SerializedName("stream_id")
    private int streamId;
    @SerializedName("stream_icon")
    @Nullable
    private String streamIcon;
    @SerializedName("epg_channel_id")
    @Nullable
    private String epgChannelId;
    @SerializedName("added")
    private long added;
    @SerializedName("category_id")
    private long categoryId;
    @SerializedName("tv_archive")
    private int tvArchive;
    @SerializedName("tv_archive_duration")
    private int tvArchiveDuration;
    @SerializedName("direct_source")
    @Nullable
    private String directSource;
    @SerializedName("container_extension")
    @Nullable
    private String containerExtension;
    @SerializedName("rating")
    @Nullable
    private String rating;
    /**
     * These four fields have no SerializedName. They hold local state and are changed through the
     * setters below, while the fields above come from the panel.
     */
    private boolean isFavorite;
    private int watchState;
    private long stopTime;
    @NotNull
    private RealmList<EpgEvent> events = new RealmList<>();

    /**
     * Start and end are compared with event start and end times, so they use the same units. Both
     * start at 0, and an end of 0 or less turns filtering off.
     */
    public static final class Paging {
        private long start;
        private long end;

        public final long getStart() {
            return this.start;
        }

        public final void setStart(long start) {
            this.start = start;
        }

        public final long getEnd() {
            return this.end;
        }

        public final void setEnd(long end) {
            this.end = end;
        }
    }

    public final int getNum() {
        return this.num;
    }

    public final int getNumber() {
        return this.num;
    }

    /**
     * A missing name reads as "", so callers can concatenate without a null check.
     */
    @NotNull
    public final String getName() {
        return this.name == null ? "" : this.name;
    }

    @NotNull
    public final String getTitle() {
        return getName();
    }

    @Nullable
    public final String getStreamType() {
        return this.streamType;
    }

    @Nullable
    public final String getType() {
        return this.streamType;
    }

    public final void setStreamType(@Nullable String streamType) {
        this.streamType = streamType;
    }

    public final int getStreamId() {
        return this.streamId;
    }

    public final int getId() {
        return this.streamId;
    }

    @Nullable
    public final String getStreamIcon() {
        return this.streamIcon;
    }

    @Nullable
    public final String getPosterUrl() {
        return this.streamIcon;
    }

    @Nullable
    public final String getEpgChannelId() {
        return this.epgChannelId;
    }

    @Nullable
    public final String getEpgId() {
        return this.epgChannelId;
    }

    public final long getAdded() {
        return this.added;
    }

    public final long getCategoryId() {
        return this.categoryId;
    }

    public final int getTvArchive() {
        return this.tvArchive;
    }

    public final int getTvArchiveDuration() {
        return this.tvArchiveDuration;
    }

    @Nullable
    public final String getDirectSource() {
        return this.directSource;
    }

    @Nullable
    public final String getContainerExtension() {
        return this.containerExtension;
    }

    @Nullable
    public final String getRating() {
        return this.rating;
    }

    public final boolean isFavorite() {
        return this.isFavorite;
    }

    public final boolean getIsFavorite() {
        return this.isFavorite;
    }

    public final void setFavorite(boolean favorite) {
        this.isFavorite = favorite;
    }

    public final void setIsFavorite(boolean favorite) {
        this.isFavorite = favorite;
    }

    public final int getWatchState() {
        return this.watchState;
    }

    public final void setWatchState(int watchState) {
        this.watchState = watchState;
    }

    public final long getStopTime() {
        return this.stopTime;
    }

    public final void setStopTime(long stopTime) {
        this.stopTime = stopTime;
    }

    /** The channel's EPG events, limited to the paging window when one is set. */
    @NotNull
    public final List<EpgEvent> getEvents() {
        // With no window set, the stored list itself is returned, not a filtered copy.
        if (paging.getEnd() <= 0) {
            return this.events;
        }
        List<EpgEvent> window = new ArrayList<>();
        for (EpgEvent event : this.events) {
            // Keeps every event that overlaps the window at all. Example: a window of 1000 to 2000
            // keeps events 500 to 1500 and 1500 to 2500. It drops 2000 to 2600, because that start
            // is not before the end.
            if (event.getEndTime() > paging.getStart() && event.getStartTime() < paging.getEnd()) {
                window.add(event);
            }
        }
        return window;
    }

    public final void setEvents(@NotNull List<EpgEvent> events) {
        // Builds a new RealmList and copies the given events into it instead of holding the
        // caller's list.
        this.events = new RealmList<>();
        this.events.addAll(events);
    }

    /**
     * The url the panel serves this stream at: live/user/pass/id.format for channels (format "ts"
     * when null), movie/user/pass/id.extension for movies.
     */
    @NotNull
    public final String buildUrl(@NotNull Account user, @NotNull ServerInfo server, @Nullable String format) {
        // Any stream type other than exactly "movie" is built as a live url.
        String type = "movie".equals(this.streamType) ? "movie" : "live";
        // Movies use their container extension. A movie without one, and every live stream, uses
        // format, or "ts" when format is null or empty. Example: live id 7 with format "m3u8" ends
        // in "/live/user/pass/7.m3u8".
        String extension = "movie".equals(type) && this.containerExtension != null ? this.containerExtension
            : (format == null || format.length() == 0 ? "ts" : format);
        return server.getBaseUrl() + "/" + type + "/" + user.getUsername() + "/" + user.getPassword() + "/" + this.streamId + "." + extension;
    }

    /** Bit 4 of mask gives format its default (null). */
    @NotNull
    public static String buildUrl(@NotNull Stream stream, @NotNull Account user, @NotNull ServerInfo server, @Nullable String format, int mask, @Nullable Object marker) {
        return stream.buildUrl(user, server, (mask & 4) != 0 ? null : format);
    }

    @NotNull
    public final String getPlayUrl(@NotNull Account user, @NotNull ServerInfo server, @Nullable String format) {
        return buildUrl(user, server, format);
    }

    @NotNull
    public static String getPlayUrl(@NotNull Stream stream, @NotNull Account user, @NotNull ServerInfo server, @Nullable String format, int mask, @Nullable Object marker) {
        return buildUrl(stream, user, server, format, mask, marker);
    }

    @NotNull
    public final String streamUrl(@NotNull Account user, @NotNull ServerInfo server) {
        // A null format gives ".ts" for live channels.
        return buildUrl(user, server, null);
    }
}
