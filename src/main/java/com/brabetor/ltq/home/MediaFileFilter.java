/*
 * Accepts file names that end in .ts or .mp4, ignoring case. For example, "Show.MP4" passes and
 * "show.mkv" does not.
 */
package com.brabetor.ltq.home;

import java.io.File;
import java.io.FilenameFilter;

import kotlin.text.StringsKt;

final class MediaFileFilter implements FilenameFilter {
    public static final MediaFileFilter INSTANCE = new MediaFileFilter();

    @Override
    public final boolean accept(File dir, String name) {
        return StringsKt.endsWith(name, ".ts", true) || StringsKt.endsWith(name, ".mp4", true);
    }

    MediaFileFilter() {
    }
}
