/*
 * Holds one episode parsed by Gson, as a plain object that is not a Realm model. Its info block
 * goes through ShowInfo's own adapter. getStreamUrl joins the server base, the login and the
 * episode id into a playable path, and streamUrl returns the same string.
 */
package com.brabetor.core.data;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * An episode of a series, as get_series_info sends it.
 */
public class Episode {
    @SerializedName("id")
    private int id;
    @SerializedName("episode_num")
    private int episodeNum;
    @SerializedName("title")
    @Nullable
    private String title;
    @SerializedName("container_extension")
    @Nullable
    private String containerExtension;
    @SerializedName("info")
    @JsonAdapter(ShowInfo.ShowInfoAdapter.class)
    @Nullable
    private ShowInfo info;
    @SerializedName("season")
    private int season;
    @SerializedName("direct_source")
    @Nullable
    private String directSource;
    @SerializedName("added")
    private long added;

    public final int getId() {
        return this.id;
    }

    public final int getEpisodeNum() {
        return this.episodeNum;
    }

    @NotNull
    public final String getTitle() {
        // A missing title reads as "", never null.
        return this.title == null ? "" : this.title;
    }

    @Nullable
    public final String getContainerExtension() {
        return this.containerExtension;
    }

    @Nullable
    public final ShowInfo getInfo() {
        return this.info;
    }

    public final int getSeason() {
        return this.season;
    }

    @Nullable
    public final String getDirectSource() {
        return this.directSource;
    }

    public final long getAdded() {
        return this.added;
    }

    /** series/user/pass/id.extension on the panel. */
    @NotNull
    public final String getStreamUrl(@NotNull Account user, @NotNull ServerInfo server) {
        // A null or empty container_extension falls back to mp4. Id 42 with no extension gives
        // base/series/user/pass/42.mp4, while extension mkv gives .../42.mkv.
        String extension = this.containerExtension == null || this.containerExtension.length() == 0 ? "mp4" : this.containerExtension;
        return server.getBaseUrl() + "/series/" + user.getUsername() + "/" + user.getPassword() + "/" + this.id + "." + extension;
    }

    @NotNull
    public final String streamUrl(@NotNull Account user, @NotNull ServerInfo server) {
        return getStreamUrl(user, server);
    }
}
