/*
 * Reads and writes string and long values in the app's default SharedPreferences by key, fetching
 * the preferences from the given Context on each call. Writes use apply, so later reads see the
 * change at once while the disk write happens in the background.
 */
package com.brilalia.resynclib.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Values kept in the default SharedPreferences under the full key, e.g. "resync:id".
 */
public class StorageUtils {

    private static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static boolean contains(Context context, String key) {
        return getPreferences(context).contains(key);
    }

    /**
     * Returns null when the key is absent.
     */
    public static String getString(Context context, String key) {
        return getPreferences(context).getString(key, null);
    }

    public static void put(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static void remove(Context context, String key) {
        getPreferences(context).edit().remove(key).apply();
    }

    public static long getLong(Context context, String key, long defaultValue) {
        // A key holding a string written by put is not converted; SharedPreferences throws
        // ClassCastException for it.
        return getPreferences(context).getLong(key, defaultValue);
    }

    public static void putLong(Context context, String key, long value) {
        getPreferences(context).edit().putLong(key, value).apply();
    }
}
