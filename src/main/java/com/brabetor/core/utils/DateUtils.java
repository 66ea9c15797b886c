package com.brabetor.core.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

/**
 * Time formatting of the app: milliseconds to text with a SimpleDateFormat pattern, in the
 * device's time zone.
 */
public final class DateUtils {
    private DateUtils() {
    }

    /** Now, in milliseconds. */
    public static long now() {
        return System.currentTimeMillis();
    }

    @NotNull
    public static String format(long millis, @NotNull String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
