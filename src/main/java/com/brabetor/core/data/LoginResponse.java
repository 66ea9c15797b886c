package com.brabetor.core.data;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

/**
 * The panel's answer to player_api.php with a login: user_info and server_info.
 */
public final class LoginResponse {
    @SerializedName("user_info")
    @Nullable
    private Account userInfo;
    @SerializedName("server_info")
    @Nullable
    private ServerInfo serverInfo;

    @Nullable
    public final Account getUserInfo() {
        return this.userInfo;
    }

    @Nullable
    public final ServerInfo getServerInfo() {
        return this.serverInfo;
    }
}
