/*
 * Holds one series as a Realm row keyed by series_id and filled by Gson from get_series. The
 * catalogue fields come from the JSON keys. isFavorite, pinIndex, watchState and stopTime carry no
 * @SerializedName, so Gson maps them by their field names, and the app sets them through setters.
 * getId, getTitle and getPosterUrl are aliases for seriesId, name and cover.
 */
package com.brabetor.core.data;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A series from the panel (get_series), with the user's favourite flag, pin and watch state.
 */
public class Favorite extends RealmObject {
    @SerializedName("num")
    private int num;
    @SerializedName("name")
    @Nullable
    private String name;
    /**
     * The primary key is series_id, not num, so two rows with the same num but different series
     * ids both stay stored.
     */
    @PrimaryKey
    @SerializedName("series_id")
    private int seriesId;
    @SerializedName("cover")
    @Nullable
    private String cover;
    @SerializedName("plot")
    @Nullable
    private String plot;
    @SerializedName("cast")
    @Nullable
    private String cast;
    @SerializedName("director")
    @Nullable
    private String director;
    @SerializedName("genre")
    @Nullable
    private String genre;
    /**
     * Only the exact key releaseDate is read, so an answer that uses release_date leaves this
     * null.
     */
    @SerializedName("releaseDate")
    @Nullable
    private String releaseDate;
    @SerializedName("last_modified")
    private long lastModified;
    @SerializedName("rating")
    @Nullable
    private String rating;
    @SerializedName("backdrop_path")
    @Nullable
    private List<String> backdropPath;
    @SerializedName("youtube_trailer")
    @Nullable
    private String youtubeTrailer;
    /**
     * Held as a long, while Category keeps its id as an int, so comparing the two needs a widening
     * conversion.
     */
    @SerializedName("category_id")
    private long categoryId;
    /**
     * Starts false and is changed only through setFavorite.
     */
    private boolean isFavorite;
    /**
     * Starts at 0 until setPinIndex is called.
     */
    private int pinIndex;
    /**
     * A raw number whose meanings are set by callers; it starts at 0.
     */
    private int watchState;
    /**
     * Starts at 0 until setStopTime is called.
     */
    private long stopTime;

    public final int getNum() {
        return this.num;
    }

    @NotNull
    public final String getName() {
        // A missing name reads as "", so getName and getTitle never return null.
        return this.name == null ? "" : this.name;
    }

    @NotNull
    public final String getTitle() {
        return getName();
    }

    public final int getSeriesId() {
        return this.seriesId;
    }

    public final int getId() {
        return this.seriesId;
    }

    @Nullable
    public final String getCover() {
        return this.cover;
    }

    @Nullable
    public final String getPosterUrl() {
        return this.cover;
    }

    @Nullable
    public final String getPlot() {
        return this.plot;
    }

    @Nullable
    public final String getCast() {
        return this.cast;
    }

    @Nullable
    public final String getDirector() {
        return this.director;
    }

    @Nullable
    public final String getGenre() {
        return this.genre;
    }

    @Nullable
    public final String getReleaseDate() {
        return this.releaseDate;
    }

    public final long getLastModified() {
        return this.lastModified;
    }

    @Nullable
    public final String getRating() {
        return this.rating;
    }

    @Nullable
    public final List<String> getBackdropPath() {
        return this.backdropPath;
    }

    @Nullable
    public final String getYoutubeTrailer() {
        return this.youtubeTrailer;
    }

    public final long getCategoryId() {
        return this.categoryId;
    }

    public final boolean isFavorite() {
        return this.isFavorite;
    }

    public final void setFavorite(boolean favorite) {
        this.isFavorite = favorite;
    }

    public final int getPinIndex() {
        return this.pinIndex;
    }

    public final void setPinIndex(int pinIndex) {
        this.pinIndex = pinIndex;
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
}
