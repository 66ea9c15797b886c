/*
 * Holds the panel's user_info as Gson reads it and as Prefs stores it back as JSON. The main
 * constructor turns a null username or password into empty text. The getters repeat that guard
 * because a field can still become null later, through a JSON null or a setter. The mask
 * constructor supplies per-argument defaults, and the no-argument constructor uses it to default
 * everything, which is also what Gson calls before filling fields from JSON.
 */
package com.brabetor.core.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The panel's user_info: the login and the subscription state.
 */
public final class Account {
    @SerializedName("username")
    @NotNull
    private String username;
    @SerializedName("password")
    @NotNull
    private String password;
    @SerializedName("message")
    @Nullable
    private String message;
    @SerializedName("auth")
    private int auth;
    @SerializedName("status")
    @Nullable
    private String status;
    @SerializedName("exp_date")
    private long expDate;
    @SerializedName("is_trial")
    private int isTrial;
    @SerializedName("active_cons")
    private int activeCons;
    @SerializedName("created_at")
    private long createdAt;
    @SerializedName("max_connections")
    private int maxConnections;
    private boolean remembered;

    public Account(@Nullable String username, @Nullable String password, @Nullable String message, int auth, @Nullable String status,
                   long expDate, int isTrial, int activeCons, long createdAt, int maxConnections, boolean remembered) {
        this.username = username == null ? "" : username;
        this.password = password == null ? "" : password;
        this.message = message;
        this.auth = auth;
        this.status = status;
        this.expDate = expDate;
        this.isTrial = isTrial;
        this.activeCons = activeCons;
        this.createdAt = createdAt;
        this.maxConnections = maxConnections;
        this.remembered = remembered;
    }

    /** Each set bit of mask gives the matching argument its default (empty text, 0, false). */
    public Account(String username, String password, String message, int auth, String status, long expDate, int isTrial,
                   int activeCons, long createdAt, int maxConnections, boolean remembered, int mask, DefaultConstructorMarker marker) {
        // Bit n of mask stands for argument n, counting from 0 at username. For example, mask 5 (1
        // + 4) blanks username and message and keeps the other nine arguments. A defaulted message
        // or status becomes "", not null.
        this((mask & 1) != 0 ? "" : username, (mask & 2) != 0 ? "" : password, (mask & 4) != 0 ? "" : message,
            (mask & 8) != 0 ? 0 : auth, (mask & 16) != 0 ? "" : status, (mask & 32) != 0 ? 0L : expDate,
            (mask & 64) != 0 ? 0 : isTrial, (mask & 128) != 0 ? 0 : activeCons, (mask & 256) != 0 ? 0L : createdAt,
            (mask & 512) != 0 ? 0 : maxConnections, (mask & 1024) != 0 ? false : remembered);
    }

    public Account() {
        // 2047 is 2^11 - 1, so all eleven bits are set and every argument takes its default; the
        // nulls and zeros passed here are ignored. username, password, message and status end up
        // as "".
        this(null, null, null, 0, null, 0L, 0, 0, 0L, 0, false, 2047, null);
    }

    @NotNull
    public final String getUsername() {
        // Covers a null stored after construction, for example by a JSON "username": null, so
        // callers always get text.
        return this.username == null ? "" : this.username;
    }

    public final void setUsername(@NotNull String username) {
        this.username = username;
    }

    @NotNull
    public final String getPassword() {
        return this.password == null ? "" : this.password;
    }

    public final void setPassword(@NotNull String password) {
        this.password = password;
    }

    @Nullable
    public final String getMessage() {
        return this.message;
    }

    public final int getAuth() {
        return this.auth;
    }

    @Nullable
    public final String getStatus() {
        return this.status;
    }

    /** Expiry as unix seconds; 0 means unlimited. */
    public final long getExpDate() {
        return this.expDate;
    }

    /**
     * Returns the same expDate field as getExpDate, in the same units.
     */
    public final long getExpiryDate() {
        return this.expDate;
    }

    /**
     * Returns the raw is_trial number, not a boolean.
     */
    public final int isTrial() {
        return this.isTrial;
    }

    public final int getActiveCons() {
        return this.activeCons;
    }

    public final long getCreatedAt() {
        return this.createdAt;
    }

    public final int getMaxConnections() {
        return this.maxConnections;
    }

    public final boolean getRemembered() {
        return this.remembered;
    }
}
