/*
 * Static helpers for settings, in two forms. getString and put(String, String) split a "file::key"
 * name and go through KeyValueSharedPrefStorage on that file. The other methods use the whole name
 * as a key in the default preferences. The two forms don't share entries, so a value written by
 * put(String, String) is not seen by getStringSimple.
 */
package com.brilalia.autobeat.utils.Storage;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.brilalia.autobeat.AutobeatApp;

/**
 * assists persistent data storage.
 * prefix key name with <filename>::<keyname>
 */
public class StorageUtils {


    private static String[] getKeyParts(String fullKey){

        // Callers must pass a name containing "::"; otherwise only one part exists and the later
        // keyParts[1] access throws.
        return TextUtils.split(fullKey, "::");
    }

    public static String getString(String fullKey){
        String[] keyParts = getKeyParts(fullKey);
        IKeyValueStorage<String,String> storage = new KeyValueSharedPrefStorage<>(keyParts[0]);
        String val = storage.get(keyParts[1]);

        return val;
    }

    public static void put(String fullKey, String value){

        String[] keyParts = getKeyParts(fullKey);
        KeyValueSharedPrefStorage storage = new KeyValueSharedPrefStorage<>(keyParts[0]);
        storage.put(keyParts[1], value);
    }

    private static SharedPreferences getPreferences()
    {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(AutobeatApp.getContext());
        return prefs;
    }

    public static void putSimple(String fullKey, String value){

        // apply writes asynchronously, unlike the commit used by the file-based path.
        getPreferences().edit().putString(fullKey, value).apply();
    }

    public static void put(String fullKey, int value){

        getPreferences().edit().putInt(fullKey, value).apply();
    }

    public static String getStringSimple(String fullKey){

             return getPreferences().getString(fullKey, null);
    }

    public static int getInt(String fullKey)
    {
        // Returns -1 when the key is absent.
        return getPreferences().getInt(fullKey, -1);
    }
}
