/*
 * Plain public-field holders, one per kind of MediaStore audio row, that ResolverHelper hands to
 * EntityCursor as entity types so each cursor row comes back as an instance of one of them. The
 * classes have no behavior. Only their field names and Java types matter to the mapper that
 * MappingsGenerator builds from them.
 */
package com.brilalia.sqlight.ContentProviders;

public class ContentMappers {

    public static class MediaStore {

        public static class Audio {
            /**
             * Row of the audio media table. ResolverHelper.Tracks.getAll returns this type, and so
             * does ResolverHelper.query, which maps every URI onto it. Field names are spelled as
             * the provider's columns, leading underscores included.
             */
            public static class Tracks {
                public String mime_type;
                public String composer;
                public String artist;
                public int year;
                public int track;
                public String _data;
                public long _id;
                public String album;
                public String title_key;
                public String title;
                public long album_id;
                public String album_key;
                public long duration;
                public long artist_id;
                public long _size;
                public String artist_key;

                public long date_added;
                public long bookmark;
                public boolean is_alarm;
                public boolean is_music;
                public boolean is_notification;
                public boolean is_podcast;
                public boolean is_ringtone;
                public String _display_name;
                public long date_modified;
            }


            /**
             * Album row. numsongs is an int, while maxyear, minyear and numsongs_by_artist are
             * held as strings.
             */
            public static class Albums {
                public long _id;
                public String album;
                public String artist;
                public String album_art;
                public int numsongs;
                public String album_key;
                public String maxyear;
                public String minyear;
                public String numsongs_by_artist;
            }

            /**
             * Artist row from the artists URI. It carries no _id field and keeps both counts as
             * strings.
             */
            public static class ArtistColumns {
                public String artist_key;
                public String number_of_albums;
                public String number_of_tracks;
                public String artist;
            }

            /**
             * Playlist row. Its _id is the playlistId that ResolverHelper.Playlists.getAllMembers
             * takes to read the entries.
             */
            public static class Playlists {
                public long _id;
                public String _data;
                public long date_added;
                public long date_modified;
                public String name;
            }

            /**
             * Entry of one playlist's members URI: the track columns plus audio_id, play_order and
             * playlist_id, which tie the entry to a track's _id, to its place in the list and to
             * its owning playlist's _id.
             */
            public static class PlaylistMember {
                public long _id;
                public long _size;
                public String album;
                public String composer;
                public String artist;
                public String mime_type;
                public long duration;
                public boolean is_ringtone;
                public long audio_id;
                public long play_order;
                public long date_added;
                public int year;
                public String album_key;
                public String title;
                public String artist_key;
                public long date_modified;
                public String title_key;
                public long playlist_id;
                public long artist_id;
                public int track;
                public boolean is_alarm;
                public boolean is_music;
                public boolean is_notification;
                public String _data;
                public boolean is_podcast;
                public String _display_name;
                public long bookmark;

            }
        }
    }
}
