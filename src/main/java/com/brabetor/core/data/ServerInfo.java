/*
 * Holds the panel's server block as Gson reads it and turns it into the root address for stream
 * urls. A missing host or port reads as an empty string and the protocol falls back to http.
 * getBaseUrl picks the port that goes with the chosen protocol.
 */
package com.brabetor.core.data;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The panel's server_info: where streams are served from.
 */
public final class ServerInfo {
    @SerializedName("url")
    @Nullable
    private String url;
    @SerializedName("port")
    @Nullable
    private String port;
    @SerializedName("https_port")
    @Nullable
    private String httpsPort;
    @SerializedName("server_protocol")
    @Nullable
    private String serverProtocol;
    @SerializedName("rtmp_port")
    @Nullable
    private String rtmpPort;
    @SerializedName("timezone")
    @Nullable
    private String timezone;
    @SerializedName("timestamp_now")
    private long timestampNow;
    @SerializedName("time_now")
    @Nullable
    private String timeNow;

    @NotNull
    public final String getHost() {
        return this.url == null ? "" : this.url;
    }

    @NotNull
    public final String getPort() {
        return this.port == null ? "" : this.port;
    }

    @Nullable
    public final String getHttpsPort() {
        return this.httpsPort;
    }

    /** "http" unless the panel says "https". */
    @NotNull
    public final String getProtocol() {
        // The match is exact and case-sensitive, so "HTTPS" and null both give "http".
        return "https".equals(this.serverProtocol) ? "https" : "http";
    }

    @Nullable
    public final String getRtmpPort() {
        return this.rtmpPort;
    }

    @Nullable
    public final String getTimezone() {
        return this.timezone;
    }

    public final long getTimestampNow() {
        return this.timestampNow;
    }

    @Nullable
    public final String getTimeNow() {
        return this.timeNow;
    }

    /** protocol://host:port, the root of every stream url. */
    @NotNull
    public final String getBaseUrl() {
        String port = "https".equals(getProtocol()) ? this.httpsPort : this.port;
        return getProtocol() + "://" + getHost() + (port == null || port.length() == 0 ? "" : ":" + port);
    }
}
