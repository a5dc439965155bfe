/*
 * Gives plain MediaStore access to the audio library. Three methods build CursorLoaders over the
 * albums, playlists and media tables, and the nested Tracks class queries tracks directly through
 * ResolverHelper. The loaders pass no projection, selection or sort order, so each returns every
 * column of every row. The track queries here add no filter either, unlike the music-only query in
 * AndroidModule, and Converter maps rows from getAll to Schema_v1.Track as they are read.
 */
package com.brilalia.autobeat.modules.Android;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.os.CancellationSignal;

import com.brilalia.autobeat.AutobeatApp;
import com.brilalia.autobeat.ezQueryOperation;
import com.brilalia.autobeat.model.Schema_v1;
import com.brilalia.autobeat.utils.Android.ez.Log;
import com.brilalia.sqlight.ContentProviders.ContentMappers;
import com.brilalia.sqlight.ContentProviders.ResolverHelper;
import com.brilalia.sqlight.Mapper.EntityCursor;
import com.brilalia.sqlight.Mapper.EntityCursorConverter;
import com.brilalia.sqlight.Mapper.TypedCursor;
import com.brilalia.sqlight.Queries.Query;

public class AndroidTrackRepository {
    private static final Uri MEDIA_URI = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

    /**
     * The loader runs its query off the main thread under a LoaderManager and reloads when the
     * provider reports changes.
     */
    public Loader<Cursor> getAlbums(Context context) {
        Uri contentUri = MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI;
        return new CursorLoader(context, contentUri, null, null, null, null);
    }

    public Loader<Cursor> getPlaylists(Context context) {
        Uri contentUri = MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI;
        return new CursorLoader(context, contentUri, null, null, null, null);
    }

    public Loader<Cursor> getTracks(Context context) {
        Uri contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        return new CursorLoader(context, contentUri, null, null, null, null);
    }

    public static class Tracks{
        /**
         * An instance method that returns a raw cursor over every track, queried synchronously on
         * the calling thread; the caller owns the cursor and must close it.
         */
        public Cursor getWhere() {
            ContentResolver resolver = AutobeatApp.getContext().getContentResolver();
            Query q = Query.newQuery(ResolverHelper.TRACKS_URI);
            return ResolverHelper.query(resolver, q);
        }
        /**
         * Uses the same mapping as AndroidModule.Tracks.getAll but with no selection, so podcasts,
         * ringtones and other non-music audio are included; ctx is not used.
         */
        public static ezQueryOperation<Schema_v1.Track> getAll(){
            return new ezQueryOperation<Schema_v1.Track>() {
                @Override
                public TypedCursor<Schema_v1.Track> executeBlocking(Context ctx, CancellationSignal cs) {
                    Context context = AutobeatApp.getContext();
                    ContentResolver resolver = context.getContentResolver();
                    Query q = Query.newQuery(ResolverHelper.TRACKS_URI);
                    final EntityCursor<ContentMappers.MediaStore.Audio.Tracks> _cursor = ResolverHelper.query(resolver, q);
                    return new EntityCursorConverter<ContentMappers.MediaStore.Audio.Tracks, Schema_v1.Track>(_cursor){
                        @Override
                        public Schema_v1.Track convert(ContentMappers.MediaStore.Audio.Tracks entity) {
                            // The row comes from the wrapped cursor's current position, not from
                            // the entity argument.
                            ContentMappers.MediaStore.Audio.Tracks androidTrack = _cursor.getEntity();
                            Schema_v1.Track track = Converter.toTrack(androidTrack);
                            return track;
                        }
                    };
                }
            };
        }

    }

    /**
     * Logs an empty message on every change; the one-argument form forwards with a null URI.
     */
    class MediaStoreObserver extends ContentObserver {
        public MediaStoreObserver(Handler handler) { super(handler);  }
        @Override
        public void onChange(boolean selfChange) {
            onChange(selfChange, null);
        }
        @Override
        public void onChange(boolean selfChange, Uri uri) {
            Log.e("");
        }
    }
}
