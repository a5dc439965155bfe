/*
 * Maps a SoundCloud API track onto the app's Schema_v1 track record. It guesses title and artist
 * from the raw title with a metadata heuristic and falls back to the uploader's username. toTrack
 * fills whatever record it is given and returns it, which lets toSearchTrack reuse it for the
 * search-result subclass before adding the play count. The whole source object is also kept on the
 * record as Gson JSON.
 */
package com.brilalia.autobeat.modules.Soundcloud;

import com.google.gson.Gson;
import com.brilalia.MediaMetadataHeuristic;
import com.brilalia.autobeat.metadata.HeuristicStrategy;
import com.brilalia.autobeat.metadata.IMetaStrategy;
import com.brilalia.autobeat.model.Schema_v1;
import com.brilalia.autobeat.modules.Soundcloud.API.Adapter.Track;

import java.math.BigInteger;

public class Converter {

    private static final String TAG = "ID:SCD";

    public static Schema_v1.Track toTrack(Track soundcloudTrack) {
        Schema_v1.Track track = new Schema_v1.Track();
        return toTrack(track, soundcloudTrack);
    }

    /**
     * Writes into the given record and returns that same instance. A missing label, title or
     * artist becomes an "<unknown …>" marker string rather than null.
     */
    public static Schema_v1.Track toTrack(Schema_v1.Track track, Track soundcloudTrack){

        String           title_raw = soundcloudTrack.title;
        // request the 300x300 artwork variant instead of the default size
        String           cover_url = soundcloudTrack.artwork_url != null ? soundcloudTrack.artwork_url.replace("large", "t300x300") : null;
        // Concatenating with an empty string gives the id's text form, e.g. 123 becomes "123".
        String    soundcloudId = "" + soundcloudTrack.id;
        String album     = soundcloudTrack.label_name != null ? soundcloudTrack.label_name : "<unknown album>";
        double           duration_ms = soundcloudTrack.duration;
        String           source = soundcloudTrack.stream_url;
        int     original_content_size = soundcloudTrack.original_content_size;
        int     playback_count = soundcloudTrack.playback_count;
        // A null result or missing field falls back to the unknown-title and unknown-artist
        // markers on the next two lines.
        MediaMetadataHeuristic.MetaInformation meta = MediaMetadataHeuristic.GuessMetaInfo(title_raw);
        String           title = meta != null && meta.title != null ? meta.title : "<unknown title>";
        String artist = meta != null && meta.artist != null ? meta.artist : "<unknown artist>";
        String SC_username = soundcloudTrack.user == null ? "<unknown artist>" : soundcloudTrack.user.username;
        String           genres = soundcloudTrack.genre;
        IMetaStrategy    strategy = new HeuristicStrategy();
        // The quality score is the heuristic strategy applied to a base of 0, and it is stored
        // together with the strategy's tag.
        int     meta_quality = strategy.apply(0);
        String           meta_tag      = strategy.getTag();

        // When the heuristic finds no artist, the uploader's username is used instead, and that is
        // itself "<unknown artist>" when the user object is absent.
        if (artist == null || artist.equals("<unknown artist>")){
            artist = SC_username;
            String SC_avatar_url =  soundcloudTrack.user == null ? null : soundcloudTrack.user.avatar_url;
        }
        String artistId = "" + artist.hashCode();
        // A username found in the raw title overrides the guessed artist, e.g. raw title "dj x -
        // song" with username "dj x" gives artist "dj x". The match is case-sensitive.
        if (title_raw.contains(SC_username)) {
            artist = SC_username;
            String artistRid = "" + soundcloudTrack.user_id;
        }

        track.tag = TAG;
        track.service_id = soundcloudId;
        track.source = source;
        track.title_raw = title_raw;
        track.title = title;
        track.artist = artist;
        track.cover_url = cover_url;
        // The cast truncates to whole milliseconds, e.g. 1234.9 becomes 1234.
        track.duration_ms = (long) duration_ms;
        track.album = album;
        track.genres = genres;
        track.meta_quality = meta_quality;
        track.meta_tag = meta_tag;

        // A serialization failure is only printed, and the record is still returned with json
        // unchanged.
        try {
            Gson g = new Gson();
            String json = g.toJson(soundcloudTrack, Track.class);
            track.json = json;
        } catch (Exception e){
            e.printStackTrace();
        }
        return track;
    }

    /**
     * Builds the record through the shared toTrack path, then stores the play count as a
     * BigInteger.
     */
    public static Schema_v1.SearchResultTrack toSearchTrack(Track soundcloudTrack) {
        Schema_v1.SearchResultTrack track = new Schema_v1.SearchResultTrack();
        toTrack(track, soundcloudTrack);

        int     playback_count = soundcloudTrack.playback_count;

        track.service_play_count = BigInteger.valueOf(playback_count);
        return track;
    }
}
