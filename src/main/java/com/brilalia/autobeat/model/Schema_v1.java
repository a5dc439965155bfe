/*
 * Declares, through annotations, the tables, views and triggers of AutoBeatV5.db at version 1.
 * Most entities are keyed by a service id plus a tag. The views and triggers match rows on those
 * same pairs: playlist_view joins members to tracks, tracks_ext_view adds the ab_metadata
 * counters, and the two playlist triggers keep track_count in step with playlist_members.
 * SearchResultTrack and TrackExt carry no @Table; they extend Track with the fields of a search
 * result and of a tracks_ext_view row.
 */
package com.brilalia.autobeat.model;

import com.brilalia.Annotations.Column;
import com.brilalia.Annotations.Database;
import com.brilalia.Annotations.Table;
import com.brilalia.Annotations.Trigger;
import com.brilalia.Annotations.View;

import java.math.BigInteger;

/**
 * The app's database: one nested class per entity (a class naming several tables makes one table
 * of each), plus the views and triggers as SQL strings. Columns are the lower-cased public fields.
 */
@Database(name = "AutoBeatV5.db", version = 1)
public class Schema_v1 {

    /**
     * The tracks of a playlist with their playlist_id and trackposition.
     */
    @View
    public static final String PLAYLIST_VIEW = "CREATE VIEW IF NOT EXISTS playlist_view AS "
            + "SELECT t.*, m.playlist_id, m.playlist_tag, m.trackposition FROM playlist_members m "
            + "JOIN tracks t ON t.service_id = m.track_id AND t.tag = m.track_tag";

    /**
     * The tracks with their favourite flag, play count and dates; null for tracks with no
     * ab_metadata row.
     */
    @View
    public static final String TRACKS_EXT_VIEW = "CREATE VIEW IF NOT EXISTS tracks_ext_view AS "
            + "SELECT t.*, a.is_favorite, a.is_added, a.play_count, a.date_added, a.date_modified FROM tracks t "
            + "LEFT JOIN ab_metadata a ON a.track_id = t.service_id AND a.service_tag = t.tag";

    /**
     * A playlist's track_count follows its members, so new members are appended after the last.
     */
    @Trigger
    public static final String PLAYLIST_MEMBER_ADDED = "CREATE TRIGGER IF NOT EXISTS playlist_member_added "
            + "AFTER INSERT ON playlist_members BEGIN "
            + "UPDATE playlists SET track_count = track_count + 1 WHERE service_id = NEW.playlist_id AND tag = NEW.playlist_tag; END";

    /**
     * Mirror of the insert trigger: each deleted member lowers its playlist's track_count by one,
     * so the count moves up and down with member inserts and deletes.
     */
    @Trigger
    public static final String PLAYLIST_MEMBER_REMOVED = "CREATE TRIGGER IF NOT EXISTS playlist_member_removed "
            + "AFTER DELETE ON playlist_members BEGIN "
            + "UPDATE playlists SET track_count = track_count - 1 WHERE service_id = OLD.playlist_id AND tag = OLD.playlist_tag; END";

    /**
     * One field set serves four tables; service_id plus tag is the pair that playlist_view and
     * tracks_ext_view join on.
     */
    @Table(name = {"tracks", "track_metadata", "playlist_tracks", "deleted_tracks"})
    public static class Track {
        @Column(primary = true)
        public String service_id;
        @Column(primary = true)
        public String tag;
        // The table attribute ties this key column to track_metadata.
        @Column(primary = true, table = "track_metadata")
        public String meta_tag;
        public String title;
        public String artist;
        public String album;
        public String source;
        public String title_raw;
        public long duration_ms;
        public String cover;
        public String cover_url;
        public String mbid;
        public String folder;
        public String genres;
        public String json;
        public int meta_quality;
        public String version;
        public boolean is_available;
    }

    /**
     * A track found by a service search, with the service's play count. Not stored.
     */
    public static class SearchResultTrack extends Track {
        public BigInteger service_play_count;
    }

    /**
     * A row of tracks_ext_view.
     */
    public static class TrackExt extends Track {
        /**
         * These five fields match the extra columns of tracks_ext_view; for a track with no
         * ab_metadata row the LEFT JOIN gives nulls for them.
         */
        public boolean is_favorite;
        public boolean is_added;
        public int play_count;
        public long date_added;
        public long date_modified;
    }

    /**
     * Like Track, one field set makes both tables, with meta_tag's key flag tied to
     * artist_metadata.
     */
    @Table(name = {"artists", "artist_metadata"})
    public static class Artist {
        @Column(primary = true)
        public String service_id;
        @Column(primary = true)
        public String tag;
        @Column(primary = true, table = "artist_metadata")
        public String meta_tag;
        public String name;
        public String cover;
        public String cover_url;
        public long date_added;
        public long date_modified;
        public String mbid;
        public String genres;
        public String json;
        public int meta_quality;
        public String version;
    }

    @Table(name = "albums")
    public static class Album {
        @Column(primary = true)
        public String service_id;
        @Column(primary = true)
        public String tag;
        /**
         * Unlike Track and Artist, meta_tag here is an ordinary column and not part of the key.
         */
        public String meta_tag;
        public String title;
        public String artist;
        public String year;
        public int track_count;
        public String cover;
        public String cover_url;
        public long date_added;
        public long date_modified;
        public String mbid;
        public String json;
        public int meta_quality;
        public String version;
    }

    @Table(name = "album_members")
    public static class AlbumMember {
        /**
         * The key is track_id plus album_id, so a track appears once per album; tag is not part of
         * it.
         */
        @Column(primary = true)
        public String track_id;
        @Column(primary = true)
        public String album_id;
        public int track_position;
        public String tag;
        public String type;
    }

    @Table(name = "artist_members")
    public static class ArtistMember {
        @Column(primary = true)
        public String track_id;
        @Column(primary = true)
        public String artist_id;
        /**
         * Here tag is in the key, so the same track and artist pair can appear once per tag.
         */
        @Column(primary = true)
        public String tag;
        public String type;
    }

    @Table(name = "playlists")
    public static class Playlist {
        @Column(primary = true)
        public String service_id;
        @Column(primary = true)
        public String tag;
        public String name;
        public String format;
        public long date_added;
        public long date_modified;
        public String type;
        /**
         * Maintained by the two playlist_members triggers above, which add or subtract one per
         * member row matched on service_id and tag.
         */
        public int track_count;
        public String owner_id;
        public String forked_from;
        public String cover;
        public String cover_url;
        public String json;
        public boolean is_public;
        public boolean is_collaborative;
    }

    @Table(name = "playlist_members")
    public static class PlaylistMember {
        /**
         * The key includes trackposition, so one track can sit in a playlist at several positions;
         * track_tag and playlist_tag are not in the key, but the view and triggers match on them.
         */
        @Column(primary = true)
        public String track_id;
        public String track_tag;
        @Column(primary = true)
        public String playlist_id;
        public String playlist_tag;
        @Column(primary = true)
        public int trackposition;
        public String type;
    }

    @Table(name = "stations")
    public static class Station {
        @Column(primary = true)
        public String service_id;
        @Column(primary = true)
        public String tag;
        public String name;
        public String description;
        public String cover;
        public String cover_url;
        public long date_added;
        public long date_modified;
        public String genres;
        public String json;
        public int popularity;
        public String version;
    }

    @Table(name = "messages")
    public static class Message {
        /**
         * Messages are keyed by mid alone, with no tag.
         */
        @Column(primary = true)
        public String mid;
        public String track_service_id;
        public String track_tag;
        public String sender_id;
        public String sender_name;
        public long timestamp;
        public String message;
        public String type;
    }

    @Table(name = "themes")
    public static class Theme {
        @Column(primary = true)
        public String tid;
        /**
         * Stored as column parenttheme, since columns are the lower-cased field names.
         */
        public String parentTheme;
        public String name;
        public String author;
        public boolean autoSaved;
        public boolean dynamicEntryColors;
        public boolean dynamicPlayerColor;
        public int accent;
        public int background;
        public int text_color;
        public int icon_color;
        public int toolbar_background;
        public int toolbar_icons;
        public int navbar_background;
        public int navbar_text;
        public int entry_background;
        public int entry_text;
        public int entry_image_background;
        public int mini_player_background;
        public int mini_player_text;
        public int mini_player_controls;
        public int player_background;
        public int player_text;
        public int player_controls;
        public int player_seekbar;
        public int font;
        public long date_added;
        public long date_modified;
    }

    @Table(name = "ab_metadata")
    public static class AutobeatMetaInfo {
        /**
         * track_id and service_tag are the pair tracks_ext_view matches to tracks.service_id and
         * tracks.tag.
         */
        @Column(primary = true)
        public String track_id;
        @Column(primary = true)
        public String service_tag;
        public boolean is_favorite;
        public boolean is_added;
        public int play_count;
        public long date_added;
        public long date_modified;
    }
}
