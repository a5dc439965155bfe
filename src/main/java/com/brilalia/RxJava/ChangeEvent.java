/*
 * Bus message carrying an object, an optional detail string and an event type equal to the enum
 * constant's name.
 */
package com.brilalia.RxJava;

public class ChangeEvent implements RxEventBus.Message {
    public static final String PROPERTY_CHANGED_METADATA_SERVICE = "PropertyChanged:Metadata";
    public static final String PROPERTY_CHANGED_PLAYCOUNT = "PropertyChanged:PlayCount";
    public static final String NEW_TRACK = "NewTrack";

    private String eventType;
    private final Object mTrack;
    private String eventDetail;

    @Override
    public Object getData() {
        return mTrack;
    }

    public String getEventDetail() {
        return eventDetail;
    }

    @Override
    public String getEventType() {
        return eventType;
    }

    public <T> ChangeEvent(EventType et, T track) {
        // The name becomes the channel string, so an UPDATE event reaches subscribers of channel
        // "UPDATE".
        this.eventType = et.name();
        mTrack = track;
    }

    /**
     * Only this constructor sets eventDetail; with the other one it stays null.
     */
    public <T> ChangeEvent(EventType et, String detail, T track) {
        this.eventType = et.name();
        eventDetail = detail;
        mTrack = track;
    }

    public enum EventType {
        UPDATE, DELETE, AVAILABLE, INSERT
    }
}
