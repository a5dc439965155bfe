/*
 * Maps a last.fm library Artist to the app's Schema_v1.Artist, tags it ID:LFM and takes the
 * extra-large image as its cover; a null input returns null.
 */
package com.brilalia.autobeat.modules.LastFm;

import com.brilalia.autobeat.model.Schema_v1;

import de.umass.lastfm.Artist;
import de.umass.lastfm.ImageSize;

public class Converter {


    private static final String TAG = "ID:LFM";

    public static Schema_v1.Artist toArtist(Artist lfmArtist) {
        if (lfmArtist == null)
            return null;

        Schema_v1.Artist artist = new Schema_v1.Artist();
        artist.tag = TAG;
        artist.service_id = lfmArtist.getId();
        artist.name = lfmArtist.getName();
        artist.cover_url = lfmArtist.getImageURL(ImageSize.EXTRALARGE);
        return artist;
    }
}
