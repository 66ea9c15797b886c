/*
 * Holds one season as a plain Gson object, not a Realm model. Each field comes from its JSON key,
 * and a missing key leaves 0 or null. Unlike Episode's title, the getters return the raw values
 * with no "" fallback.
 */
package com.brabetor.core.data;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

/**
 * A season of a series, as the panel's get_series_info sends it.
 */
public class Season {
    /**
     * The panel's own id, separate from season_number; callers that order seasons use
     * getSeasonNumber.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("season_number")
    private int seasonNumber;
    @SerializedName("name")
    @Nullable
    private String name;
    /**
     * The count the panel reports, which is not checked against the episodes actually listed.
     */
    @SerializedName("episode_count")
    private int episodeCount;
    @SerializedName("cover")
    @Nullable
    private String cover;
    @SerializedName("air_date")
    @Nullable
    private String airDate;
    @SerializedName("overview")
    @Nullable
    private String overview;

    public final int getId() {
        return this.id;
    }

    public final int getSeasonNumber() {
        return this.seasonNumber;
    }

    @Nullable
    public final String getName() {
        return this.name;
    }

    public final int getEpisodeCount() {
        return this.episodeCount;
    }

    @Nullable
    public final String getCover() {
        return this.cover;
    }

    @Nullable
    public final String getAirDate() {
        return this.airDate;
    }

    @Nullable
    public final String getOverview() {
        return this.overview;
    }
}
