package com.brilalia.autobeat.modules.Spotify.API.Adapter;

import java.util.List;

/**
 * Gson-mapped Spotify track; duration in ms.
 */
public class Track {
    public String id;
    public String name;
    public String uri;
    public long duration_ms;
    public AlbumSimple album;
    public List<ArtistSimple> artists;
}
