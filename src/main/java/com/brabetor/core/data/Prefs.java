/*
 * Wraps one private SharedPreferences file, named account_prefs, behind a single shared object
 * that Companion also points to. Account and ServerInfo are stored as Gson JSON strings, while
 * timestamps and ids are stored as longs. Every read falls back to a default: an empty Account, a
 * new ServerInfo, 0, or null. getUserInfo, getPlaybackConfig, getCache and getRecordingsPath only
 * forward to other getters.
 */
package com.brabetor.core.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;


import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The stored login: account, server, cache times and the recordings path, kept in the app's
 * SharedPreferences. The app calls init(context) once at start; before that reads give defaults
 * and writes are dropped.
 */
public final class Prefs {
    public static final Prefs INSTANCE = new Prefs();
    public static final Prefs Companion = INSTANCE;

    private static final String ACCOUNT = "account";
    private static final String SERVER = "server";
    private static final String LAST_CACHE_UPDATE = "lastCacheUpdate";
    private static final String LAST_EPG_UPDATE = "lastEpgUpdate";
    private static final String ACCOUNT_ID = "accountId";
    private static final String SOURCE_ID = "sourceId";
    private static final String RECORDING_PATH = "recordingPath";

    @Nullable
    private SharedPreferences prefs;
    /**
     * One Gson instance serves every read and write of the JSON-stored objects.
     */
    private final Gson gson = new Gson();

    private Prefs() {
    }

    public final void init(@NotNull Context context) {
        // Uses the application context, so the static singleton does not keep an Activity alive.
        this.prefs = context.getApplicationContext().getSharedPreferences("account_prefs", Context.MODE_PRIVATE);
    }

    @Nullable
    private String getString(String key) {
        return this.prefs != null ? this.prefs.getString(key, null) : null;
    }

    private long getLong(String key) {
        // A missing key, or a call before init, gives 0.
        return this.prefs != null ? this.prefs.getLong(key, 0L) : 0L;
    }

    private void put(String key, Object value) {
        if (this.prefs == null) {
            return;
        }
        SharedPreferences.Editor editor = this.prefs.edit();
        // Long values go to putLong and every other value is cast to String, so any other type
        // would throw ClassCastException. A null is passed to putString, which in
        // SharedPreferences removes the key; setRecordingPath(null) therefore clears the path.
        if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, (String) value);
        }
        // apply updates the in-memory copy at once and writes to disk in the background, so an
        // immediate get already sees the new value.
        editor.apply();
    }

    /** The stored account, or an empty one (no username, no password). */
    @NotNull
    public final Account getAccount() {
        String json = getString(ACCOUNT);
        Account account = json != null ? this.gson.fromJson(json, Account.class) : null;
        // Used when nothing is stored yet or before init, so callers always receive an Account.
        return account != null ? account : new Account();
    }

    @NotNull
    public final Account getUserInfo() {
        return getAccount();
    }

    public final void saveAccount(@NotNull Account account) {
        put(ACCOUNT, this.gson.toJson(account));
    }

    /** Changes the stored account's username only. */
    public final void setUsername(@NotNull String username) {
        // Reads the whole stored account first so that every other field survives; only the
        // username changes.
        Account account = getAccount();
        account.setUsername(username);
        saveAccount(account);
    }

    @NotNull
    public final ServerInfo getSettings() {
        String json = getString(SERVER);
        ServerInfo server = json != null ? this.gson.fromJson(json, ServerInfo.class) : null;
        // A missing server entry yields a freshly built ServerInfo rather than null.
        return server != null ? server : new ServerInfo();
    }

    @NotNull
    public final ServerInfo getPlaybackConfig() {
        return getSettings();
    }

    @NotNull
    public final ServerInfo getCache() {
        return getSettings();
    }

    public final void saveServer(@NotNull ServerInfo server) {
        put(SERVER, this.gson.toJson(server));
    }

    /** When the catalogue was last synced (ms). */
    public final long getLastCacheUpdate() {
        return getLong(LAST_CACHE_UPDATE);
    }

    public final void setLastCacheUpdate(long time) {
        put(LAST_CACHE_UPDATE, time);
    }

    /** When the TV guide was last loaded (ms). */
    public final long getLastEpgUpdate() {
        return getLong(LAST_EPG_UPDATE);
    }

    public final void setLastEpgUpdate(long time) {
        put(LAST_EPG_UPDATE, time);
    }

    public final long getAccountId() {
        return getLong(ACCOUNT_ID);
    }

    public final void setAccountId(long id) {
        put(ACCOUNT_ID, id);
    }

    public final long getSourceId() {
        return getLong(SOURCE_ID);
    }

    public final void setSourceId(long id) {
        put(SOURCE_ID, id);
    }

    /** The chosen recordings folder, null when none was chosen. */
    @Nullable
    public final String getRecordingPath() {
        // Returns null after setRecordingPath(null), because storing null removes the key.
        return getString(RECORDING_PATH);
    }

    @Nullable
    public final String getRecordingsPath() {
        return getRecordingPath();
    }

    public final void setRecordingPath(@Nullable String path) {
        put(RECORDING_PATH, path);
    }
}
