/*
 * Gson-mapped Spotify artist, reduced to its display name.
 */
package com.brilalia.autobeat.modules.Spotify.API.Adapter;

public class ArtistSimple {
    public String name;
}
