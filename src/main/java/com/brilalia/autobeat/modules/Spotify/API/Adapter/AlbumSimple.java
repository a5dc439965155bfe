package com.brilalia.autobeat.modules.Spotify.API.Adapter;

import java.util.List;

/**
 * The album of a track; its covers come largest first.
 */
public class AlbumSimple {
    public List<Image> images;
}
