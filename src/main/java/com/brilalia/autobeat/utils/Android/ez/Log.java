/*
 * Thin static wrapper over Timber that sets a one-time tag before each call, then forwards the
 * message and format arguments. getTag returns null, so no tag is set and Timber chooses its
 * default.
 */
package com.brilalia.autobeat.utils.Android.ez;

import timber.log.Timber;

public class Log {

    private static String getTag() {
        return null;
    }

    private static void setTag() {
        String tag = getTag();
        if (tag != null) {
            Timber.tag(tag);
        }
    }

    public static void e(Throwable t, String message, Object... args) {
        setTag();
        Timber.e(t, message, args);
    }

    public static void e(String message, Object... args) {
        setTag();
        Timber.e(message, args);
    }

    public static void d(String message, Object... args) {
        setTag();
        Timber.d(message, args);
    }

    public static void w(String message, Object... args) {
        setTag();
        Timber.w(message, args);
    }

}
