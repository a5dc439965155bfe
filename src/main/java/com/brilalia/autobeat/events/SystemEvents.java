/*
 * Holds string constants naming permission events: storage, record-audio and modify-audio grants,
 * plus one for an unrecognized permission.
 */
package com.brilalia.autobeat.events;

public class SystemEvents {
    public final static String PERMISSION_ACCESS_STORAGE_GRANTED_EVENT = "PERMISSION_STORAGE_GRANTED_EVENT";
    public final static String PERMISSION_RECORD_AUDIO_GRANTED_EVENT = "PERMISSION_RECORD_AUDIO_GRANTED_EVENT";
    public final static String PERMISSION_MODIFY_AUDIO_GRANTED_EVENT = "PERMISSION_MODIFIY_AUDIO_GRANTED_EVENT";
    public final static String UNKNOWN_PERMISSION_EVENT = "PERMISSION_UNKNOWN_EVENT";
}
