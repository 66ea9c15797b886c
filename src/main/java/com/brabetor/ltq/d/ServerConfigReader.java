/*
 * Loads the bundled asset configs/server.ovpn as one string and keeps it in memory. getConfig
 * reads the asset only while the cached value is null or empty, so the first call does the I/O and
 * later calls return the stored text. Read and close errors are printed and swallowed, so a
 * failure yields whatever lines were read before it, possibly an empty string, which then causes
 * another read on the next call.
 */
package com.brabetor.ltq.d;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ServerConfigReader {
    private final Context context;
    /**
     * Null until the first getConfig call; afterwards holds the last read result.
     */
    private String cachedConfig;

    private final String readAssetConfig() {
        String config = "";
        InputStream inputStream = null;
        BufferedReader reader = null;

        try {
            inputStream = this.context.getAssets().open("configs/server.ovpn");
            // No charset is given, so the reader decodes with the platform default charset.
            reader = new BufferedReader(new InputStreamReader(inputStream));

            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    reader.readLine();
                    break;
                }
                // Each line gets a trailing newline, so a file with lines a and b becomes "a\nb\n"
                // whatever line endings the file used.
                config = config + line + "\n";
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }

                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return config;
    }

    @Nullable
    public final String getConfig() {
        if (TextUtils.isEmpty(this.cachedConfig)) {
            this.cachedConfig = this.readAssetConfig();
        }

        return this.cachedConfig;
    }

    public ServerConfigReader(@NotNull Context context) {
        this.context = context;
    }
}
