package com.brilalia.autobeat.modules.Spotify.API.Adapter;

/**
 * A track search result.
 */
public class TracksPager {
    public Pager<Track> tracks;
}
