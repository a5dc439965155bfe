/*
 * Exposes the device's MediaStore audio library to the app as a module. A single, lazily created
 * instance reports its capabilities, lists music tracks and accessible playlists, and edits or
 * deletes playlists, playlist members and tracks through the host's ContentResolver. Reads return
 * lazy query operations or cursors, and Converter turns each row into a schema object as it is
 * read. Track, playlist and member ids travel as the MediaStore _id in string form (the adapters'
 * service ids) and are parsed back to numbers before use in content URIs. The constructor
 * registers a MediaStore observer, so the first instance must be built on a thread that has a
 * Looper.
 */
package com.brilalia.autobeat.modules.Android;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.os.CancellationSignal;

import com.brilalia.Filesystem.FilenameUtils;
import com.brilalia.autobeat.AutobeatApp;
import com.brilalia.autobeat.OperationBase;
import com.brilalia.autobeat.QueryOperationBase;
import com.brilalia.autobeat.generated.PlaylistAdapter;
import com.brilalia.autobeat.generated.PlaylistMemberAdapter;
import com.brilalia.autobeat.generated.TrackAdapter;
import com.brilalia.autobeat.model.Schema_v1;
import com.brilalia.autobeat.modules.SDK.AutobeatModuleBase;
import com.brilalia.autobeat.modules.SDK.Constants.ModuleMetadata;
import com.brilalia.autobeat.modules.SDK.IModuleHost;
import com.brilalia.autobeat.modules.SDK.ModuleInfo;
import com.brilalia.autobeat.utils.Android.ez.Log;
import com.brilalia.sqlight.ContentProviders.ContentMappers;
import com.brilalia.sqlight.ContentProviders.ResolverHelper;
import com.brilalia.sqlight.Mapper.EntityCursor;
import com.brilalia.sqlight.Mapper.EntityCursorConverter;
import com.brilalia.sqlight.Mapper.ListCursor;
import com.brilalia.sqlight.Mapper.TypedCursor;
import com.brilalia.sqlight.Queries.Query;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AndroidModule extends AutobeatModuleBase {
    private static final String TAG = "ID:AND";
    /**
     * Single shared instance, set by the first getInstance(host) call and never replaced
     * afterwards.
     */
    private static AndroidModule instance;
    private static final Uri MEDIA_URI = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

    @Override
    public ModuleInfo getModuleMetadata() {
        ModuleInfo metadata = new ModuleInfo();
        // The identifier equals TAG, the same value Converter stamps as the tag on every track,
        // album, playlist and member.
        metadata.put("module:identifier", "ID:AND");
        metadata.put("module:name", "Android");
        metadata.put("module:service:icon", "ic_phone");
        metadata.put("module:service:image_icon", "ic_android");
        metadata.put("module:type", "module:type:offline");
        metadata.put("module:folders", "module:folders:supported");
        // Declares modify support, which matches isPlaylistEditable and isPlaylistRenamable
        // returning true for every playlist.
        metadata.put("module:playlists", "module:playlists:support:modify");
        metadata.put("module:metadata:quality", ModuleMetadata.VALUE_META_QUALITY_ANDROID);
        metadata.put("module:cast", "module:cast:supported");
        return metadata;
    }

    public AndroidModule(IModuleHost host) {
        super(host);
        // Watches the whole audio media tree, including descendant URIs. The no-argument Handler
        // binds to the calling thread's Looper, so constructing this on a thread without one
        // throws.
        host.getContentResolver().registerContentObserver(
        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
        true, new MediaStoreObserver(new Handler()));
    }

    public static AndroidModule getInstance(IModuleHost host){
        // Creates the module on the first call only; on later calls the host argument is ignored
        // and the existing instance is returned.
        if(instance==null) instance = new AndroidModule(host);
        return instance;
    }
    public static AndroidModule getInstance(){
        // getInstance(host) must have run once before this overload can be used.
        if(instance==null) throw new IllegalStateException("module is not initialized");
        return instance;
    }

    @Override
    public QueryOperationBase<Schema_v1.Track> getAllTracks() {
        // Delegates to the filtered music query in the nested Tracks class; nothing is read until
        // the returned operation runs.
        return Tracks.getAll();
    }

    public TypedCursor<Schema_v1.Playlist> getPlaylists(Context ctx ){
        // get all the android playlists
        EntityCursor<ContentMappers.MediaStore.Audio.Playlists> playlistCursor = ResolverHelper.Playlists.getAll(ctx);
        // filter out bad ones!
        List<ContentMappers.MediaStore.Audio.Playlists> playlists = new ArrayList<>();
        // Reads every MediaStore playlist row once and keeps only those that pass the access
        // check, so the returned cursor holds a snapshot rather than a live query.
        while (playlistCursor.moveToNext()){
            ContentMappers.MediaStore.Audio.Playlists playlist = playlistCursor.getEntity();
            String path = playlist._data;
            // Only paths with an extension are treated as playlist files and checked; entries
            // whose _data has no extension are kept without a check.
            boolean isFile = FilenameUtils.hasExtension(path);
            // skip playlist files that can't be accessed
            if (isFile) {
                if(!host.canAccessFile(path)) continue;
            }
            playlists.add(playlist);
        }
        // The source cursor can be closed here because the kept rows have already been copied into
        // a list.
        playlistCursor.close();
        // convert the list to entity cursor
        ListCursor<ContentMappers.MediaStore.Audio.Playlists> playlistFiltered = new ListCursor<>(playlists, ContentMappers.MediaStore.Audio.Playlists.class);
        // create a converter cursor and return
        return new EntityCursorConverter<ContentMappers.MediaStore.Audio.Playlists, Schema_v1.Playlist>(playlistFiltered){
            @Override
            public Schema_v1.Playlist convert(ContentMappers.MediaStore.Audio.Playlists androidPlaylist) {
                // Each row is converted as the caller reads it, giving a Schema_v1.Playlist whose
                // service id is the MediaStore playlist _id.
                return Converter.toPlaylist(androidPlaylist);
            }
        };
    }

    @Override
    public boolean isPlaylistEditable(PlaylistAdapter playlist) {
        return true;
    }

    @Override
    public boolean isPlaylistRenamable(PlaylistAdapter playlist) {
        return true;
    }

    @Override
    public void removeTracksFromPlaylist(List<PlaylistMemberAdapter> playlistMemberAdapters) {
        for(PlaylistMemberAdapter playlistMemberAdapter: playlistMemberAdapters){
            // Each member triggers its own delete. Because the delete matches on audio id, a track
            // listed several times in one playlist loses all its entries on the first call.
            Playlists.Tracks.remove(host, playlistMemberAdapter);
        }
    }

    @Override
    public void removeTrackFromPlaylist(PlaylistAdapter playlist,  PlaylistMemberAdapter playlistMemberAdapter) {
        // The playlist id is taken from the member itself; the playlist argument plays no part.
        Playlists.Tracks.remove(host, playlistMemberAdapter);
    }

    @Override
    public void addTracksToPlaylist(PlaylistAdapter playlist, List<TrackAdapter> tracks) {
        for(TrackAdapter track: tracks){
            // Tracks are inserted one at a time, and each call recounts the members, so each track
            // lands after the one added before it.
            addTrackToPlaylistImpl(playlist, track);
        }
    }

    @Override
    public void addTrackToPlaylist(PlaylistAdapter playlist, TrackAdapter track) {
        addTrackToPlaylistImpl(playlist, track);
    }

    /**
     * Returns -1 when the count query gives no cursor and 1 otherwise; the result of the insert is
     * not checked.
     */
    private int addTrackToPlaylistImpl(PlaylistAdapter playlist,TrackAdapter track) {
        // Both service ids must be numeric strings, or Long.parseLong throws NumberFormatException
        // before anything is written.
        long playlistId = Long.parseLong(playlist.getServiceId());
        long audioId = Long.parseLong(track.getServiceId());
        ContentResolver resolver = host.getContentResolver();

        String[] cols = new String[] { "count(*)"};
        Uri uri = MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId);
        Cursor cur = resolver.query(uri, cols, null, null, null);

        if (cur == null) return -1;

        cur.moveToFirst();
        // The new play order is derived from the row count, not from the highest existing play
        // order. For example, a playlist with 3 members gives the new row PLAY_ORDER 4.
        final int base = cur.getInt(0);
        cur.close();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Playlists.Members.PLAY_ORDER, (long) (base + 1));
        values.put(MediaStore.Audio.Playlists.Members.AUDIO_ID, audioId);
        resolver.insert(uri, values);
        return 1;
    }

    @Override
    public void renamePlaylist(PlaylistAdapter playlist, String newName) {
        String playlistId = playlist.getServiceId();
        ContentResolver resolver = host.getContentResolver();
        ContentValues values = new ContentValues(1);
        values.put(MediaStore.Audio.Playlists.NAME, newName);
        // Matches the playlist by _id, passed as a bound argument; an id with no matching row
        // updates nothing.
        resolver.update(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, values, MediaStore.Audio.Playlists._ID + "=?",  new String[]{playlistId});
    }

    @Override
    public void deletePlaylist(PlaylistAdapter playlist) {
        String playlistId = playlist.getServiceId();
        ContentResolver resolver = host.getContentResolver();
        // Removes the playlist row whose _id equals the service id; if no row matches, nothing is
        // deleted.
        resolver.delete(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,  MediaStore.Audio.Playlists._ID + "=?",  new String[]{playlistId});
    }

    @Override
    public OperationBase<TrackAdapter> delete(final TrackAdapter track) {
        // Nothing is deleted until executeBlocking runs. It returns the same track whether or not
        // the deletion succeeded, because deleteTracks logs failures instead of throwing.
        return new OperationBase<TrackAdapter>() {
            @Override
            public TrackAdapter executeBlocking(Context ctx) {
                List<TrackAdapter> tracks = new ArrayList<>();
                tracks.add(track);
                deleteTracks(tracks);
                return track;
            }
        };
    }

    private void deleteTracks(List<TrackAdapter> tracks) {
        ContentResolver resolver = host.getContentResolver();
        String[] projection = {MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DATA};
        StringBuilder selection = new StringBuilder();
        // Builds an IN list from the service ids, so ids 12 and 15 give "_id IN (12,15)". The ids
        // go straight into the SQL text, so they must be numeric.
        selection.append(MediaStore.Files.FileColumns._ID + " IN (");
        for (int i = 0; i < tracks.size(); i++) {
            selection.append(tracks.get(i).getServiceId());
            if (i < tracks.size() - 1) {
                selection.append(",");
            }
        }
        selection.append(")");
        Cursor cursor = null;
        try {
            // The paths are queried before the delete because the rows no longer exist afterwards;
            // this cursor carries them to the file deletion below.
            cursor = resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, selection.toString(), null, null);
            resolver.delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,selection.toString(),null);
            // Removes each audio file from disk after its MediaStore row is gone; a missing or
            // undeletable file is logged and the loop continues.
            while (cursor.moveToNext()) {
                String path = cursor.getString(1);
                try {
                    File f = new File(path);
                    if (!f.exists()) Log.e("file does not exist: %s", path);
                    else if (!f.delete()) Log.e("file could not be deleted: %s", path);
                } catch (SecurityException ex) {
                    Log.e(ex, "file could not be deleted: %s", path);
                } catch (NullPointerException e) {
                    Log.e(e, "file could not be deleted: %s", path);
                }
            }
            cursor.close();
            resolver.notifyChange(Uri.parse("content://media"), null);
        } catch (Exception e) {
            // Any failure ends here: the cursor is closed if it is still open, the error is
            // logged, and nothing is rethrown.
            if (cursor != null && !cursor.isClosed()) cursor.close();
            Log.e(e, "could not delete tracks");
        }
    }


    /**
     observe MediaStore content provider for changes
     */
    class MediaStoreObserver extends ContentObserver {
        /**
         * Only logs each change; the single-argument form forwards with a null URI.
         */
        public MediaStoreObserver(Handler handler) { super(handler);  }
        @Override
        public void onChange(boolean selfChange) {
            onChange(selfChange, null);
        }
        @Override
        public void onChange(boolean selfChange, Uri uri) {
            Log.e("android module detected change in media store: %s", uri);
        }
    }


    public static class Albums{
        public static class Tracks{
            /**
             * Lists one album's tracks lazily; the ctx argument is unused, and the application
             * context's resolver is queried instead.
             */
            public static QueryOperationBase<Schema_v1.Track> getAll(final Schema_v1.Album album){
                return new QueryOperationBase<Schema_v1.Track>() {
                    @Override
                    public TypedCursor<Schema_v1.Track> executeBlocking(Context ctx, CancellationSignal cs) {
                        Context context = AutobeatApp.getContext();
                        ContentResolver resolver = context.getContentResolver();
                        // Matches on album name alone, so tracks from different albums that share
                        // a title are returned together, ordered by track number ascending.
                        String selection = MediaStore.Audio.Media.ALBUM + " =  ?";
                        String[] selectionArgs = {album.title};
                        Query q = Query.newQuery(ResolverHelper.TRACKS_URI)
                                .select(selection, selectionArgs)
                                .orderBy(MediaStore.Audio.Media.TRACK, Query.ORDER_ASC);
                        final EntityCursor<ContentMappers.MediaStore.Audio.Tracks> _cursor = ResolverHelper.query(resolver, q);
                        return new EntityCursorConverter<ContentMappers.MediaStore.Audio.Tracks, Schema_v1.Track>(_cursor){
                            @Override
                            public Schema_v1.Track convert(ContentMappers.MediaStore.Audio.Tracks entity) {
                                // Takes the row from the wrapped cursor at its current position
                                // rather than from the entity argument.
                                ContentMappers.MediaStore.Audio.Tracks androidTrack = _cursor.getEntity();
                                Schema_v1.Track track = Converter.toTrack(androidTrack);
                                return track;
                            }
                        };
                    }
                };
            }
        }
    }

    public static class Playlists{
        public static class Tracks{
            /**
             * Returns the number of member rows deleted, or 0 when the delete throws. The playlist
             * id is parsed before the try, so a non-numeric id throws NumberFormatException to the
             * caller.
             */
            public static int remove(IModuleHost host,  PlaylistMemberAdapter playlistMemberAdapter) {
                ContentResolver resolver = host.getContentResolver();
                long playlistId = Long.parseLong(playlistMemberAdapter.getPlaylistId());
                String trackId = playlistMemberAdapter.getTrackId();
                int countDel = 0;
                try {
                    Uri uri = MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId);
                    // Matches by audio id, so every occurrence of the track in this playlist is
                    // removed.
                    String where = MediaStore.Audio.Playlists.Members.AUDIO_ID+" = ? ";
                    String[] whereVal = {trackId};
                    countDel = resolver.delete(uri, where, whereVal);
                } catch (Exception e) {
                    Log.e(e, "could not delete playlist members");
                }
                return countDel;
            }
        }
    }

    public static class Tracks{
        /**
         * Lists the device's music lazily, using the application context rather than the ctx
         * argument.
         */
        public static QueryOperationBase<Schema_v1.Track> getAll() {
            return new QueryOperationBase<Schema_v1.Track>() {
                @Override
                public TypedCursor<Schema_v1.Track> executeBlocking(Context ctx, CancellationSignal cs) {
                    Context context = AutobeatApp.getContext();
                    ContentResolver resolver = context.getContentResolver();
                    // Keeps rows flagged as music and not as podcast or ringtone, and drops any
                    // whose path contains one of the listed folders. The % wildcards match any
                    // prefix and suffix, so the folder can sit at any depth.
                    String selection = "is_music != 0 " +
                            "AND is_podcast == 0 " +         // exclude podcasts
                            "AND is_ringtone == 0 " +        // exclude ringtones
                            "AND _data NOT LIKE '%/Whatsapp/%' "+
                            "AND _data NOT LIKE '%/Telegram/%' "+
                            "AND _data NOT LIKE '%/Podcasts/%' "+
                            "AND _data NOT LIKE '%/Audiobooks/%' "+
                            "AND _data NOT LIKE '%/Ringtones/%' "+
                            "AND _data NOT LIKE '%/SuperVoiceRecorder/%'";
                    String[] selectionArgs = null;
                    final EntityCursor<ContentMappers.MediaStore.Audio.Tracks> _cursor = ResolverHelper.query(resolver, ResolverHelper.TRACKS_URI, selection, selectionArgs);
                    return new EntityCursorConverter<ContentMappers.MediaStore.Audio.Tracks, Schema_v1.Track>(_cursor){
                        @Override
                        public Schema_v1.Track convert(ContentMappers.MediaStore.Audio.Tracks entity) {
                            // Reads the current row of the wrapped cursor; the entity argument is
                            // not used.
                            ContentMappers.MediaStore.Audio.Tracks androidTrack = _cursor.getEntity();
                            Schema_v1.Track track = Converter.toTrack(androidTrack);
                            return track;
                        }
                    };
                }
            };
        }

    }
}
