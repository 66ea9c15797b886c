/*
 * Maps a panel's info block onto fields with Gson. Alternate names accept several key spellings
 * for plot, cast, release date and trailer. getImage picks one picture from three candidates. The
 * nested adapter lets a non-object value stand for no info at all.
 */
package com.brabetor.core.data;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;

import org.jetbrains.annotations.Nullable;

/**
 * The "info" block of a movie, series or episode (plot, cast, images, trailer).
 */
public class ShowInfo {
    @SerializedName("name")
    @Nullable
    private String name;
    @SerializedName("movie_image")
    @Nullable
    private String movieImage;
    @SerializedName("cover")
    @Nullable
    private String cover;
    @SerializedName("cover_big")
    @Nullable
    private String coverBig;
    /**
     * When both the main and the alternate key appear in one object, Gson keeps whichever value it
     * reads last.
     */
    @SerializedName(value = "plot", alternate = {"description"})
    @Nullable
    private String plot;
    @SerializedName(value = "cast", alternate = {"actors"})
    @Nullable
    private String cast;
    @SerializedName("director")
    @Nullable
    private String director;
    @SerializedName("genre")
    @Nullable
    private String genre;
    @SerializedName(value = "releasedate", alternate = {"releaseDate", "release_date"})
    @Nullable
    private String releaseDate;
    @SerializedName("rating")
    @Nullable
    private String rating;
    @SerializedName("duration")
    @Nullable
    private String duration;
    /**
     * Stays 0 when the key is absent, because Gson leaves primitive fields at their default.
     */
    @SerializedName("duration_secs")
    private long durationSecs;
    @SerializedName(value = "youtube_trailer", alternate = {"trailer"})
    @Nullable
    private String youtubeTrailer;

    @Nullable
    public final String getName() {
        return this.name;
    }

    @Nullable
    public final String getMovieImage() {
        return this.movieImage;
    }

    /** The picture to show: the movie image, else the cover. */
    @Nullable
    public final String getImage() {
        // An empty movie image counts as absent. The cover, however, is taken even when empty, and
        // coverBig is reached only when cover is null. Example: movieImage "", cover null and
        // coverBig "b" give "b".
        if (this.movieImage != null && this.movieImage.length() > 0) {
            return this.movieImage;
        }
        return this.cover != null ? this.cover : this.coverBig;
    }

    @Nullable
    public final String getCover() {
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

    @Nullable
    public final String getRating() {
        return this.rating;
    }

    @Nullable
    public final String getDuration() {
        return this.duration;
    }

    public final long getDurationSecs() {
        return this.durationSecs;
    }

    @Nullable
    public final String getYoutubeTrailer() {
        return this.youtubeTrailer;
    }

    /**
     * The panel sends an empty array instead of an object when there is no info: that gives null.
     */
    public static final class ShowInfoAdapter implements JsonDeserializer<ShowInfo> {
        @Override
        @Nullable
        public ShowInfo deserialize(@Nullable JsonElement json, @Nullable Type type, @Nullable JsonDeserializationContext context) {
            // Any non-object element, such as an empty array or a primitive, gives null instead of
            // a parse error.
            if (json == null || !json.isJsonObject()) {
                return null;
            }
            // A fresh Gson without this adapter registered does the field mapping, so the call
            // does not come back into deserialize.
            return new Gson().fromJson(json, ShowInfo.class);
        }
    }
}
