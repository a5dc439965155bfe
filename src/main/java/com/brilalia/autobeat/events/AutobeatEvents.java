/*
 * Defines int keys for service, playback and session events and a publish method that switches on
 * the key; the one-argument overload forwards with null data.
 */
package com.brilalia.autobeat.events;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AutobeatEvents {
    public static final int SERVICE_INITIALIZED = 0;
    public static final int SERVICE_RESTARTED = 1;
    public static final int PLAYBACK_MODE_CHANGED = 2;
    public static final int SESSION_CHANGED = 3;

    /**
     * Source retention means this marker exists only for readers and tools and is dropped at
     * compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface EventKey {}


    public static void publish(@EventKey int key) {
        publish(key, null);
    }

    public static void publish(@EventKey int key, Object data) {
        switch (key) {
            case SERVICE_INITIALIZED:
                break;
            case SERVICE_RESTARTED:
                break;
            case PLAYBACK_MODE_CHANGED:
                break;
        }
    }
}
