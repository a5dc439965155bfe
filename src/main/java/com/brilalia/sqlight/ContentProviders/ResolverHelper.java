/*
 * Read helpers over the device's MediaStore audio provider. Each nested class runs a
 * ContentResolver query on an external-volume URI and wraps the returned Cursor in an EntityCursor
 * bound to the matching ContentMappers class, so callers iterate rows as typed objects. The getAll
 * queries pass null for projection, selection and sort order, which asks the provider for every
 * column of every row in its default order. The caller owns each returned cursor and must close
 * it, for example through toListAndClose.
 */
package com.brilalia.sqlight.ContentProviders;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.brilalia.sqlight.Mapper.EntityCursor;
import com.brilalia.sqlight.Queries.Query;

public class ResolverHelper {

    /**
     * External-volume content URIs of the four MediaStore audio tables read below.
     */
    public static final Uri TRACKS_URI = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
    public static final Uri ARTISTS_URI = MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI;
    public static final Uri ALBUMS_URI = MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI;
    public static final Uri PLAYLISTS_URI = MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI;

    public static class Tracks {
        public static EntityCursor<ContentMappers.MediaStore.Audio.Tracks> getAll(Context context) {
            Cursor c = context.getContentResolver().query(TRACKS_URI, null, null, null, null);
            return new EntityCursor<>(c, ContentMappers.MediaStore.Audio.Tracks.class);
        }


    }

    public static class Artists {
        public static EntityCursor<ContentMappers.MediaStore.Audio.ArtistColumns> getAll(Context context) {
            Cursor c = context.getContentResolver().query(ARTISTS_URI, null, null, null, null);
            return new EntityCursor<>(c, ContentMappers.MediaStore.Audio.ArtistColumns.class);
        }
    }

    public static class Albums {
        public static EntityCursor<ContentMappers.MediaStore.Audio.Albums> getAll(Context context) {
            Cursor c = context.getContentResolver().query(ALBUMS_URI, null, null, null, null);
            return new EntityCursor<>(c, ContentMappers.MediaStore.Audio.Albums.class);
        }
    }

    public static class Playlists {
        public static EntityCursor<ContentMappers.MediaStore.Audio.Playlists> getAll(Context context) {
            Cursor c = context.getContentResolver().query(PLAYLISTS_URI, null, null, null, null);
            return new EntityCursor<>(c, ContentMappers.MediaStore.Audio.Playlists.class);
        }

        /**
         * Builds the members URI of the playlist with this id on the "external" volume, so the
         * query reads only that playlist's entries.
         */
        public static EntityCursor<ContentMappers.MediaStore.Audio.PlaylistMember> getAllMembers(Context context, long playlistId) {
            Uri memberContentProvider = MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId);
            Cursor c = context.getContentResolver().query(memberContentProvider, null, null, null, null);
            return new EntityCursor<>(c, ContentMappers.MediaStore.Audio.PlaylistMember.class);
        }
    }


    public static void insert() {

    }

    public static void update() {

    }

    public static void delete() {

    }

    /**
     * Shortcut that builds a Query for uri from a selection and its arguments, then runs it
     * through the Query overload.
     */
    public static EntityCursor<ContentMappers.MediaStore.Audio.Tracks> query(ContentResolver resolver, Uri uri, String selection, String[] selectionArgs) {
        Query q = Query.newQuery(uri).select(selection, selectionArgs);
        return query(resolver, q);
    }

    /**
     * Passes the Query's URI, projection, selection, arguments and orderBy straight to the
     * resolver. Rows are always mapped onto ContentMappers Tracks, whatever table the URI names.
     */
    public static EntityCursor<ContentMappers.MediaStore.Audio.Tracks> query(ContentResolver resolver, Query q) {
        Cursor c = resolver.query(q.getUri(), q.projection, q.selection, q.selectionArgs, q.orderBy);
        return new EntityCursor<>(c, ContentMappers.MediaStore.Audio.Tracks.class);
    }
}
