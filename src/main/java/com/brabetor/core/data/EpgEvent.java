/*
 * Models one guide programme stored in Realm, together with its recording state. The time checks
 * compare the stored start and stop with System.currentTimeMillis on every call, so their answers
 * change as the clock moves and nothing is cached. buildUrl either takes the channel as a Stream
 * or looks it up in the default Realm by EPG channel id. It then builds the catch-up path from the
 * server, the login, the duration and the formatted start.
 */
package com.brabetor.core.data;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * One programme of the TV guide (from XMLTV), with the recording scheduled for it. Times are
 * milliseconds.
 */
public class EpgEvent extends RealmObject {
    @PrimaryKey
    @NotNull
    private String id;
    @Nullable
    private String channelId;
    @Nullable
    private String title;
    @Nullable
    private String description;
    private long startTimestamp;
    private long stopTimestamp;
    @Nullable
    private String recordingPath;
    /**
     * The initializer runs before any constructor body, so events built either way start with no
     * job.
     */
    private int jobId = -1;

    public EpgEvent(@Nullable String channelId, @Nullable String title, @Nullable String description, long startTimestamp, long stopTimestamp) {
        // The key joins channel and start: channel ch1 starting at 1000 gives "ch1|1000". Two
        // programmes with the same channel and start share one key, and the no-argument
        // constructor gives "null|0".
        this.id = channelId + "|" + startTimestamp;
        this.channelId = channelId;
        this.title = title;
        this.description = description;
        this.startTimestamp = startTimestamp;
        this.stopTimestamp = stopTimestamp;
    }

    public EpgEvent() {
        this(null, null, null, 0L, 0L);
    }

    @NotNull
    public final String getId() {
        return this.id;
    }

    @Nullable
    public final String getChannelId() {
        return this.channelId;
    }

    @NotNull
    public final String getTitle() {
        return this.title == null ? "" : this.title;
    }

    @Nullable
    public final String getDescription() {
        return this.description;
    }

    public final long getStartTime() {
        return this.startTimestamp;
    }

    public final long getEndTime() {
        return this.stopTimestamp;
    }

    public final long getStopTime() {
        return this.stopTimestamp;
    }

    @Nullable
    public final String getRecordingPath() {
        return this.recordingPath;
    }

    public final void setRecordingPath(@Nullable String recordingPath) {
        this.recordingPath = recordingPath;
    }

    /** The recording job, -1 when none is scheduled. */
    public final int getJobId() {
        return this.jobId;
    }

    public final void setJobId(int jobId) {
        this.jobId = jobId;
    }

    /** Percent of the programme that has passed. */
    public final int getProgress() {
        long length = this.stopTimestamp - this.startTimestamp;
        // A zero or negative length would otherwise divide by zero below.
        if (length <= 0) {
            return 0;
        }
        // Clamps elapsed time into 0..length. With start 0, stop 3,600,000 and now 900,000, passed
        // is 900,000 and the result is 25. Before the start it gives 0, and after the end it gives
        // 100.
        long passed = Math.max(0L, Math.min(length, System.currentTimeMillis() - this.startTimestamp));
        return (int) (passed * 100 / length);
    }

    public final boolean isUpcoming() {
        return this.startTimestamp > System.currentTimeMillis();
    }

    /** A programme can be recorded until it ends. */
    public final boolean isRecordable() {
        return this.stopTimestamp > System.currentTimeMillis();
    }

    /** The programme has ended and its recording file is there. */
    public final boolean isRecorded(@NotNull Context context) {
        // recordingPath is checked for null before new File, which would throw on null.
        return this.stopTimestamp <= System.currentTimeMillis() && this.recordingPath != null && new File(this.recordingPath).exists();
    }

    /** The recorded file of this programme. */
    @Nullable
    public final String getDirectUrl() {
        return this.recordingPath;
    }

    @Nullable
    public final String buildUrl(@NotNull ServerInfo server, @NotNull Account user) {
        return buildUrl(server, user, null, "ts");
    }

    /**
     * The panel's catch-up (timeshift) url of this programme on the given channel, or on the
     * channel whose EPG id is this programme's channel; null when there is no such channel.
     */
    @Nullable
    public final String buildUrl(@NotNull ServerInfo server, @NotNull Account user, @Nullable Stream content, @Nullable String extension) {
        Stream channel = content;
        if (channel == null) {
            try (Realm realm = Realm.getDefaultInstance()) {
                // Matches the EPG id ignoring case and takes the first hit if several streams
                // share it. try-with-resources closes this Realm instance when the block ends.
                channel = realm.where(Stream.class).equalTo("epgChannelId", this.channelId, io.realm.Case.INSENSITIVE).findFirst();
            }
        }
        if (channel == null) {
            return null;
        }
        // Formats the start in the device's default time zone as year-month-day:hour-minute;
        // Locale.US keeps the digits ASCII.
        String start = new SimpleDateFormat("yyyy-MM-dd:HH-mm", Locale.US).format(new Date(this.startTimestamp));
        // Integer division drops leftover seconds: 90 seconds gives 1 minute and 59 seconds gives
        // 0.
        long minutes = (this.stopTimestamp - this.startTimestamp) / 60000L;
        // Yields base/timeshift/user/pass/minutes/start/streamId.ext, with ts used when the
        // extension is null or empty.
        return server.getBaseUrl() + "/timeshift/" + user.getUsername() + "/" + user.getPassword() + "/" + minutes + "/" + start + "/"
            + channel.getStreamId() + "." + (extension == null || extension.length() == 0 ? "ts" : extension);
    }
}
