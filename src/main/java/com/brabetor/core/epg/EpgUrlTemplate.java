package com.brabetor.core.epg;

import org.jetbrains.annotations.NotNull;

/**
 * The panel's XMLTV url, to be filled with host, port, username and password.
 */
public final class EpgUrlTemplate {
    public static final EpgUrlTemplate INSTANCE = new EpgUrlTemplate();

    private EpgUrlTemplate() {
    }

    @NotNull
    public final String getTemplate() {
        return "http://%s:%s/xmltv.php?username=%s&password=%s";
    }
}
