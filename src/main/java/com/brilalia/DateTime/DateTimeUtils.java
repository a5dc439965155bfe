package com.brilalia.DateTime;

import java.text.DateFormat;
import java.util.Date;

public class DateTimeUtils {
    /**
     * Formats a timestamp in epoch seconds (as DateUtils.now gives) as date and time in the
     * default locale and time zone.
     */
    public static String getDate(long epochSeconds) {
        return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(new Date(epochSeconds * 1000L));
    }
}
