/*
 * Date helpers that give today's date in short form, the current Unix time in seconds, and parsing
 * of timestamps with milliseconds and a literal Z, read as GMT.
 */
package com.brilalia.autobeat.utils;

import com.brilalia.autobeat.utils.Android.ez.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {
    public static String currentDateTimeString() {
        String currentTimeString;
        // Gives an unpadded month and day and a two-digit year, in the default time zone.
        DateFormat dateFormat = new SimpleDateFormat("M/d/yy");
        Date date = new Date();
        currentTimeString = dateFormat.format(date);
        return currentTimeString;
    }

    public static long now() {
        // Integer division truncates to whole seconds, so 1999 ms gives 1.
        long utc_now_ts_whole_sec = System.currentTimeMillis() / 1000L;

        return utc_now_ts_whole_sec;
    }

    public static long getTimestamp(String dateTime) {
        Date date = getDate(dateTime);

        // -1 marks an unparseable string; otherwise the result is milliseconds since the epoch.
        return date == null ? -1 : date.getTime();
    }

    public static Date getDate(String dateTime) {
        Date convertedDate = null;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));

        try {
            // Only ParseException is caught; after it is logged, null is returned.
            convertedDate = sdf.parse(dateTime);
        } catch (ParseException e) {
            Log.e(e, "date conversion error");
            e.printStackTrace();
        }

        return convertedDate;
    }


}
