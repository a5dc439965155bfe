/*
 * Holds string values for tracking labels; the view and activity codes for artist, album and
 * playlist share the same text, so the strings alone do not tell them apart.
 */
package com.brilalia.autobeat.tracking;

public class TrackingCodes {
    public static String Error = "unknown";
    public static String VIEW_ALBUM_SEARCH = "Album";
    public static String VIEW_ARTIST_SEARCH = "Artist";
    public static String VIEW_TRACKS_SEARCH = "Tracks";
    public static String VIEW_PLAYLIST_SEARCH = "Playlist";
    public static String ACTIVITY_ARTIST = "Artist";
    public static String ACTIVITY_ALBUM = "Album";
    public static String ACTIVITY_PLAYLIST = "Playlist";
}
