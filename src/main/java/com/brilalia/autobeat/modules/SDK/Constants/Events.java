package com.brilalia.autobeat.modules.SDK.Constants;

/**
 * List of events
 */
public class Events {

    /* Playlists */

    // fired when a playlist has been removed (data should be the removed playlist's ID)
    public final static int PLAYLIST_DELETED = 1;

    /**
     * Event codes run 0 to 12 with no gaps or repeats, spread across groups. A new event needs the
     * next unused number so listeners can't confuse two events.
     */
    public static int PLAYLIST_PROPERTY_CHANGED = 0;

    // when tracks are added to a playlist (data should be the ID of the playlist)
    public static int PLAYLIST_TRACKS_ADDED = 2;

    public static int PLAYLIST_MODIFIED = 3;
    public static int PLAYLIST_CREATED = 4;

    /* Tracks */

    // fired when a new Track is added to the library (data should be the added track's ID)
    public static int TRACK_ADDED = 5;
    public static int TRACK_MODIFIED = 6;
    public static int TRACK_DELETED = 7;

    /**
     * Cloud Service
     */

    // fired when cloud service is authenticated and tokens are acquired, cached etc
    public static int CLOUD_SERVICE_LOGGED_IN = 8;
    public static int CLOUD_SERVICE_LOGGED_OUT = 9;

    public static int MEDIA_STORE_CHANGED = 10;

    public static int METADATA_PROCESSING_COMPLETE = 11; // use this to update tracklist

    // use to prompt a tracklist or playlist to refresh - some events can be filtered; this forcing a refresh
    public static int FORCE_VIEW_REFRESH = 12;
}
