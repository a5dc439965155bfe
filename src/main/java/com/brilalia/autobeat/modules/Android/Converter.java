/*
 * Maps MediaStore rows, read through the ContentMappers entity classes, into the app's Schema_v1
 * track, artist, album, playlist and playlist member objects, stamping each with the module tag.
 * Null, empty or placeholder text fields on tracks are replaced with fixed "<unknown ...>" labels,
 * and a missing album or artist name falls back to a label as well. Tracks, playlists and members
 * keep the numeric MediaStore ids as strings, while artists and albums get ids derived from the
 * hash of their name. Album conversion also probes the provider's album-art URI and records it
 * only when it can be opened.
 */
package com.brilalia.autobeat.modules.Android;

import android.content.ContentUris;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.brilalia.Filesystem.FilenameUtils;
import com.brilalia.autobeat.model.Schema_v1;
import com.brilalia.autobeat.modules.SDK.IModuleHost;
import com.brilalia.sqlight.ContentProviders.ContentMappers;

import java.io.FileNotFoundException;
import java.io.IOException;

public class Converter {
    private static final String TAG = "ID:AND";

    /**
     * The placeholder text MediaStore stores for unknown tags; all three constants hold the same
     * text, and isValid compares against the title one.
     */
    private static final String BAD_ANDROID_TITLE = "<unknown>";
    private static final String BAD_ANDROID_ALBUM = "<unknown>";
    private static final String BAD_ANDROID_ARTIST = "<unknown>";


    public static Schema_v1.Track toTrack(ContentMappers.MediaStore.Audio.Tracks androidTrack) {
        Schema_v1.Track track = new Schema_v1.Track();

        String fullPath = androidTrack._data; // includes filename
        String path = FilenameUtils.getPath(fullPath);
        String filenameWithExt = androidTrack._display_name; // includes extension
        // Display name without its extension, so "song.mp3" gives "song"; this becomes the raw
        // title.
        String fileName = FilenameUtils.getBaseName(filenameWithExt); // exclude extension

        // A field that is null, empty or the placeholder is replaced, so a title of "<unknown>"
        // becomes "<unknown title>".
        track.title = isValid(androidTrack.title) ? androidTrack.title : "<unknown title>";
        track.artist = isValid(androidTrack.artist) ? androidTrack.artist : "<unknown artist>";
        track.album = isValid(androidTrack.album) ? androidTrack.album : "<unknown album>";
        track.duration_ms = androidTrack.duration;
        track.title_raw = fileName;
        track.tag = TAG;
        track.source = fullPath;
        track.folder = path;
        track.meta_tag = TAG;
        // The MediaStore _id as a string; AndroidModule parses it back with Long.parseLong.
        track.service_id = String.valueOf(androidTrack._id);
        return track;
    }

    public static Schema_v1.Artist toArtist(ContentMappers.MediaStore.Audio.ArtistColumns androidArtist) {
        Schema_v1.Artist artist = new Schema_v1.Artist();

        String artistName = (androidArtist!=null && androidArtist.artist != null)?androidArtist.artist: BAD_ANDROID_ARTIST;
        artist.tag = TAG;
        // The id comes from the name's hash, so artists with equal names share one id, and a null
        // artist gets the hash of "<unknown>".
        artist.service_id = ""+artistName.hashCode();
        artist.name = artistName;
        return artist;
    }

    public static Schema_v1.Album toAlbum(ContentMappers.MediaStore.Audio.Albums androidAlbum, IModuleHost host) {
        Schema_v1.Album album = new Schema_v1.Album();
        String albumName = (androidAlbum!=null && androidAlbum.album != null)?androidAlbum.album: "<unknown album>";
        album.tag = TAG;
        // Uses the same hash-based id as artists, so two albums with the same name get the same
        // service id.
        album.service_id = ""+albumName.hashCode();
        album.title = albumName;

        // Without a row there is no _id, so the cover lookup is skipped.
        if (androidAlbum == null) return album;

        // get the album cover
        Uri artworkUri = Uri.parse("content://media/external/audio/albumart");
        artworkUri = ContentUris.withAppendedId(artworkUri, androidAlbum._id);
        try {
            // get the uri for the album cover, and check if we can access it
            ParcelFileDescriptor pfd = host.getContentResolver().openFileDescriptor(artworkUri, "r");
            if(pfd==null) album.cover_url = null;
            else {
                pfd.close();
                album.cover_url = artworkUri.toString();
            }
        } catch (IllegalStateException | NullPointerException | FileNotFoundException e) {
            // ignore
        } catch (IOException e) {
            // ignore
        }

        return album;
    }

    public static Schema_v1.Playlist toPlaylist(ContentMappers.MediaStore.Audio.Playlists androidPlaylist) {
        Schema_v1.Playlist playlist = new Schema_v1.Playlist();
        playlist.tag = TAG;
        playlist.service_id = String.valueOf(androidPlaylist._id);
        playlist.name = androidPlaylist.name;
        return playlist;
    }

    public static Schema_v1.PlaylistMember toPlaylistMember(ContentMappers.MediaStore.Audio.PlaylistMember entity) {
        Schema_v1.PlaylistMember member = new Schema_v1.PlaylistMember();
        member.playlist_tag = TAG;
        member.track_tag = TAG;
        member.playlist_id = ""+entity.playlist_id;
        member.track_id = ""+entity.audio_id;
        // The cast applies before the subtraction, so a play_order of 1 gives trackposition 0.
        member.trackposition = (int) entity.play_order -1; // play order is 1 based, but we want 0 based
        return member;
    }


    /**
     * Besides null and empty text, only the shared "<unknown>" placeholder is rejected.
     */
    private static boolean isValid(String field) {
        return field!=null
                && !field.isEmpty()
                && !field.equals(BAD_ANDROID_TITLE);
    }
}
