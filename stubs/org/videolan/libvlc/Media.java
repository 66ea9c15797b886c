// Stand-in for org.videolan.libvlc.Media: a location (Uri or path) and its ":option" strings.
// MediaPlayer reads the options it acts on (:start-time, :run-time, :sout ... dst=).
package org.videolan.libvlc;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class Media {
    private final LibVLC libVlc;
    private final String location;
    private final List<String> options = new ArrayList<>();
    private boolean hwDecoderEnabled;
    private boolean hwDecoderForced;
    private boolean released;

    public Media(LibVLC libVlc, Uri uri) {
        this.libVlc = libVlc;
        this.location = uri != null ? uri.toString() : null;
    }

    public Media(LibVLC libVlc, String path) {
        this.libVlc = libVlc;
        this.location = path;
    }

    public void addOption(String option) {
        options.add(option);
    }

    public List<String> getOptions() {
        return options;
    }

    /** Value of the last ":name=value" option, or null. */
    public String getOption(String name) {
        String value = null;
        for (String option : options) {
            if (option.startsWith(":" + name + "=")) {
                value = option.substring(name.length() + 2);
            }
        }
        return value;
    }

    public void setHWDecoderEnabled(boolean enabled, boolean force) {
        this.hwDecoderEnabled = enabled;
        this.hwDecoderForced = force;
    }

    public boolean isHWDecoderEnabled() {
        return hwDecoderEnabled;
    }

    public String getLocation() {
        return location;
    }

    public LibVLC getLibVLC() {
        return libVlc;
    }

    /** The player keeps what it needs when setMedia is called, so releasing here is safe. */
    public void release() {
        released = true;
    }

    public boolean isReleased() {
        return released;
    }
}
