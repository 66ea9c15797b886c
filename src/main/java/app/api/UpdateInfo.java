/*
 * Holds the vendor's update answer as Gson reads it; each field accepts its snake_case key or the
 * alternate, and a missing key leaves the field at 0, null or false.
 */
package app.api;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

/**
 * The vendor's answer to checkUpdate: the latest version and where to get it.
 */
public final class UpdateInfo {
    @SerializedName(value = "version_code", alternate = {"versionCode"})
    private int versionCode;
    /**
     * Null when the answer has neither url nor apk_url, so check it before downloading.
     */
    @SerializedName(value = "url", alternate = {"apk_url"})
    @Nullable
    private String url;
    @SerializedName(value = "required", alternate = {"is_required"})
    private boolean required;
    @SerializedName(value = "play_store_update", alternate = {"play_store"})
    private boolean playStoreUpdate;

    public final int getVersionCode() {
        return this.versionCode;
    }

    @Nullable
    public final String getUrl() {
        return this.url;
    }

    public final boolean isRequired() {
        return this.required;
    }

    public final boolean isPlayStoreUpdate() {
        return this.playStoreUpdate;
    }
}
