/*
 * Formats millisecond timestamps as display text for a program guide.
 */
package com.brabetor.epg.util;

import com.brabetor.core.utils.DateUtils;

import org.jetbrains.annotations.NotNull;
import org.joda.time.LocalDate;
import org.joda.time.field.AbstractReadableInstantFieldProperty;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public final class EpgUtil {

    public static final EpgUtil INSTANCE = new EpgUtil();
    private static final String TAG = "EPGUtil";
    private static final DateTimeFormatter TIME_FORMAT = DateTimeFormat.forPattern("hh:mm a");

    private EpgUtil() {
    }

    /**
     * Passes the timestamp and pattern straight to DateUtils.format.
     */
    @NotNull
    public final String formatWithPattern(long timestamp, @NotNull String pattern) {
        return DateUtils.format(timestamp, pattern);
    }

    @NotNull
    public final String formatDayAndDate(long timestamp) {
        // LocalDate(long) takes the date in the default time zone, so one timestamp can show a
        // different day on a device set to another zone.
        LocalDate date = new LocalDate(timestamp);
        AbstractReadableInstantFieldProperty dayOfWeek = date.dayOfWeek();
        // Day then month, unpadded, after the weekday's short text in the default locale: day 5 of
        // month 3 ends the text with " 5/3".
        return dayOfWeek.getAsShortText() + " " + date.getDayOfMonth() + "/" + date.getMonthOfYear();
    }
}
