/*
 * Keeps one persistent random UUID identifier: initialize() loads it through StorageUtils, or
 * generates and stores it, and getResyncId() returns the cached value. getResyncId() throws
 * IllegalStateException if initialize() has not run.
 */
package com.brilalia.resynclib;

import android.content.Context;

import com.brilalia.resynclib.utils.StorageUtils;

import java.util.UUID;

public class Identity {

    private static String KEY_RESYNC_ID = "resync:id";
    private static String GENERATED_ID;

    public static String getResyncId() {
        if (GENERATED_ID == null) {
            throw new IllegalStateException("identity was not initialized");
        }
        return GENERATED_ID;
    }

    public static void initialize(){
        GENERATED_ID = _getResyncId();
    }

    /**
     * ReSync's context must be available. A stored value is reused as is, so the same id comes
     * back on every later run.
     */
    private static String _getResyncId() {
        Context context = ReSync.getContext();
        String id;

        if (StorageUtils.contains(context, KEY_RESYNC_ID)) {
            id = StorageUtils.getString(context, KEY_RESYNC_ID);
        } else {
            id = UUID.randomUUID().toString();
            StorageUtils.put(context, KEY_RESYNC_ID, id);
        }

        return id;
    }
}
