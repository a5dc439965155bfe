/*
 * Maps one Spotify API track onto the app's Schema_v1.Track entity. The entity is stamped with the
 * same tag SpotifyModule uses as its identifier.
 */
package com.brilalia.autobeat.modules.Spotify;

import com.brilalia.autobeat.model.Schema_v1;
import com.brilalia.autobeat.modules.Spotify.API.Adapter.Track;

public class Converter {

    private static final String TAG = "ID:SPY";

    public static Schema_v1.Track toTrack(Track spotifyTrack) {
        // spotifyTrack must be non-null, because it is dereferenced directly.
        final String title = spotifyTrack.name;
        final String uri = spotifyTrack.uri;
        final String spotifyId = spotifyTrack.id;
        final double durationMillis = spotifyTrack.duration_ms;

        String albumCoverUrl = null;
        // Takes the first album image as the cover. A null album, a null image list or an empty
        // image list all leave cover_url null.
        if (spotifyTrack.album != null && spotifyTrack.album.images != null && spotifyTrack.album.images.size() > 0)
            albumCoverUrl = spotifyTrack.album.images.get(0).url;

        final Schema_v1.Track entity = new Schema_v1.Track();
        entity.tag = TAG;
        entity.service_id = spotifyId;
        entity.title = title;
        // Only the first artist is kept. A null or empty artist list yields the fixed fallback
        // text instead.
        entity.artist = spotifyTrack.artists != null && spotifyTrack.artists.size() > 0
            ? spotifyTrack.artists.get(0).name : "<unknown artist>";
        entity.cover_url = albumCoverUrl;
        // The cast drops any fractional part, so 215000.9 becomes 215000.
        entity.duration_ms = (long) durationMillis;

        return entity;
    }
}
