/*
 * Exercises the generated LightDB accessors and adapters against Schema_v1 through the same
 * "autobeat" registration that MainRepository uses. setUp registers that database once in the
 * DatabaseWrapper singleton and then empties six tables, so each test starts from those tables
 * empty. Writes and reads run through executeBlocking and come back as adapters or TypedCursors;
 * views are queried through DatabaseRetriever. Tests also cover table callbacks, reloading loaders
 * and a content provider.
 */
package com.brilalia.autobeat.generated;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.Loader;

import com.brilalia.Interfaces.OperationListener;
import com.brilalia.autobeat.DatabaseRetriever;
import com.brilalia.autobeat.TestContentProvider;
import com.brilalia.autobeat.TestContractClass;
import com.brilalia.autobeat.model.Schema_v1;
import com.brilalia.sqlight.Database;
import com.brilalia.sqlight.DatabaseWrapper;
import com.brilalia.sqlight.IDatabaseCallback;
import com.brilalia.sqlight.Mapper.TypedCursor;
import com.brilalia.sqlight.OperationMetadata;
import com.brilalia.sqlight.Queries.Query;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The data layer as the app uses it: the database registered the way MainRepository does, and
 * every read and write through LightDB and the adapters.
 */
@RunWith(RobolectricTestRunner.class)
public class LightDBTest {

    /**
     * Gives the fresh-schema test a folder of its own for a new database file.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Context ctx;

    @Before
    public void setUp() {
        // The wrapper singleton outlives single tests, so the database is registered only once and
        // later tests clear tables instead.
        ctx = RuntimeEnvironment.getApplication();
        // as MainRepository.initDatabase
        DatabaseWrapper wrapper = DatabaseWrapper.getInstance();
        if (!wrapper.isInitialized("autobeat")) {
            wrapper.init("autobeat", new Database<>(ctx, Schema_v1.class, null, false));
        }
        // Only these six tables are cleared; the themes row written by
        // updateWithoutColumnsCreatesAMissingRow is not removed here.
        LightDB.Tracks.deleteAll().executeBlocking(ctx);
        LightDB.Track_metadata.deleteAll().executeBlocking(ctx);
        LightDB.Ab_metadata.deleteAll().executeBlocking(ctx);
        LightDB.Playlists.deleteAll().executeBlocking(ctx);
        LightDB.Playlist_members.deleteAll().executeBlocking(ctx);
        LightDB.Messages.deleteAll().executeBlocking(ctx);
    }

    private static Schema_v1.Track track(String id, String title) {
        Schema_v1.Track t = new Schema_v1.Track();
        t.service_id = id;
        // service_id and tag together form the key that getById(id, tag) and the metadata queries
        // use.
        t.tag = "ID:AND";
        t.meta_tag = "ID:AND";
        t.title = title;
        // The apostrophe goes through each write and read; the round trip expects "O'Neil" back
        // unchanged.
        t.artist = "O'Neil";
        return t;
    }

    private static Schema_v1.AutobeatMetaInfo meta(String trackId, boolean favorite, int playCount) {
        Schema_v1.AutobeatMetaInfo m = new Schema_v1.AutobeatMetaInfo();
        m.track_id = trackId;
        m.service_tag = "ID:AND";
        m.is_added = true;
        m.is_favorite = favorite;
        m.play_count = playCount;
        return m;
    }

    private static List<String> titles(TypedCursor<? extends Schema_v1.Track> cursor) {
        List<String> titles = new ArrayList<>();
        // toListAndClose also closes the cursor.
        for (Schema_v1.Track t : cursor.toListAndClose()) {
            titles.add(t.title);
        }
        return titles;
    }

    @Test
    public void schemaCreatesOnAFreshDatabase() throws Exception {
        // A new database in the temporary folder, so it runs the schema's creation; sqlite_master
        // then lists every table, view and trigger it made.
        Database fresh = new Database<>(ctx, Schema_v1.class, folder.newFolder().getPath() + "/", true);
        Cursor c = fresh.getRawAccess().rawQuery("SELECT name FROM sqlite_master WHERE type IN ('table', 'view', 'trigger')", null);
        List<String> names = new ArrayList<>();
        while (c.moveToNext()) {
            names.add(c.getString(0));
        }
        c.close();

        // containsAll allows extra objects beyond those named.
        assertTrue(names.containsAll(Arrays.asList("tracks", "track_metadata", "playlist_tracks", "deleted_tracks",
                "artists", "artist_metadata", "albums", "album_members", "artist_members", "playlists",
                "playlist_members", "stations", "messages", "themes", "ab_metadata",
                "playlist_view", "tracks_ext_view", "playlist_member_added", "playlist_member_removed")));
        assertEquals("AutoBeatV5", fresh.getDatabseSimpleName());
    }

    @Test
    public void trackWithMetadataIsInsertedReadUpdatedAndDeleted() {
        Schema_v1.Track t = track("t1", "Song");
        t.duration_ms = 215000;
        t.is_available = true;
        LightDB.Tracks.insert(t).executeBlocking(ctx);
        // Track_metadata takes the same Track object as Tracks.
        LightDB.Track_metadata.insert(t).executeBlocking(ctx);
        LightDB.Ab_metadata.insert(meta("t1", false, 4)).executeBlocking(ctx);

        TrackAdapter read = LightDB.Tracks.getById("t1", "ID:AND").executeBlocking(ctx);
        assertEquals("Song", read.getTitle());
        assertEquals("O'Neil", read.getArtist());
        assertEquals(215000, read.getDurationMs());
        assertTrue(read.getIsAvailable());
        Query metaEntries = Query.newWhere("service_id", "t1", Query.AND, "tag", "ID:AND");
        assertEquals(1, LightDB.Track_metadata.getWhere(metaEntries).executeBlocking(ctx).toListAndClose().size());

        // a setter persisted from the UI writes the row and tells its listener
        final List<TrackAdapter> persisted = new ArrayList<>();
        // The setter returns the adapter, so persist chains on; the check right after requires
        // onSuccess to have run by the time persist returns.
        read.setTitle("Renamed").persist(ctx, new OperationListener<TrackAdapter>() {
            @Override
            public void onSuccess(TrackAdapter result) {
                persisted.add(result);
            }

            @Override
            public void onFailure(Throwable ex) {
                fail(ex.toString());
            }
        });
        assertEquals(1, persisted.size());
        assertEquals("Renamed", LightDB.Tracks.getById("t1", "ID:AND").executeBlocking(ctx).getTitle());

        // re-adding keeps the stored row; an update naming columns writes only those
        LightDB.Ab_metadata.insert(meta("t1", false, 0)).executeBlocking(ctx);
        Schema_v1.AutobeatMetaInfo count = new Schema_v1.AutobeatMetaInfo();
        count.track_id = "t1";
        count.service_tag = "ID:AND";
        count.play_count = 5;
        LightDB.Ab_metadata.update(new AutobeatMetaInfoAdapter(count), new String[]{"play_count"}).executeBlocking(ctx);
        AutobeatMetaInfoAdapter info = LightDB.Ab_metadata.getById("t1", "ID:AND").executeBlocking(ctx);
        assertEquals(5, info.getPlayCount());
        assertTrue(info.getIsAdded());

        LightDB.Tracks.delete(t).executeBlocking(ctx);
        assertNull(LightDB.Tracks.getById("t1", "ID:AND").executeBlocking(ctx));
    }

    @Test
    public void updateWithoutColumnsCreatesAMissingRow() {
        // as MainRepository.Themes.create; the camel-case fields map to lower-case columns
        Schema_v1.Theme theme = new Schema_v1.Theme();
        theme.tid = "96354";
        theme.name = "abc";
        theme.autoSaved = true;
        theme.accent = 0xff00ff00;
        // No row has id 96354 yet, so this update must insert it; the accent int comes back as the
        // same value.
        LightDB.Themes.update(new ThemeAdapter(theme)).executeBlocking(ctx);

        ThemeAdapter read = LightDB.Themes.getById("96354").executeBlocking(ctx);
        assertEquals("abc", read.getName());
        assertTrue(read.getAutosaved());
        assertEquals(0xff00ff00, read.getAccent());
    }

    @Test
    public void playlistKeepsItsMembersInOrderAndRemovalRenumbersTheRest() {
        Schema_v1.Playlist p = new Schema_v1.Playlist();
        p.service_id = "p1";
        p.tag = "ID:ABA";
        p.name = "Mix";
        LightDB.Playlists.insert(p).executeBlocking(ctx);
        LightDB.Tracks.insert(Arrays.asList(track("a", "A"), track("b", "B"), track("c", "C"))).executeBlocking(ctx);

        // as MainRepository.Playlists.add: appended after the playlist's track count
        for (String id : new String[]{"c", "a", "b"}) {
            PlaylistAdapter playlist = LightDB.Playlists.getById("p1", "ID:ABA").executeBlocking(ctx);
            Schema_v1.PlaylistMember pm = new Schema_v1.PlaylistMember();
            pm.playlist_id = "p1";
            pm.playlist_tag = "ID:ABA";
            pm.track_id = id;
            pm.track_tag = "ID:AND";
            pm.trackposition = playlist.getTrackCount();
            LightDB.Playlist_members.insert(pm).executeBlocking(ctx);
        }
        // Ordered by position, the view gives C, A, B.
        Query view = Query.newQuery("playlist_view").where("playlist_id", "p1").orderBy("trackposition", Query.ORDER_ASC);
        Database db = DatabaseRetriever.getDatabase();
        assertEquals(Arrays.asList("C", "A", "B"), titles(db.queryView(view, null, Schema_v1.Track.class)));

        // as MainRepository.Playlists.Tracks.remove of position 1
        Query query = Query.newWhere("playlist_id", "p1").orderBy("trackposition", Query.ORDER_ASC);
        List<PlaylistMemberAdapter> members = LightDB.Playlist_members.getWhere(query).executeBlocking(ctx).toListAndClose();
        LightDB.Playlist_members.deleteWhere(query).executeBlocking(ctx);
        List<Schema_v1.PlaylistMember> kept = new ArrayList<>();
        for (int i = 0; i < members.size(); i++) {
            if (i != 1) {
                Schema_v1.PlaylistMember pm = members.get(i)._getInstance();
                pm.trackposition = kept.size();
                kept.add(pm);
            }
        }
        LightDB.Playlist_members.insert(kept).executeBlocking(ctx);

        assertEquals(Arrays.asList("C", "B"), titles(db.queryView(view, null, Schema_v1.Track.class)));
        PlaylistAdapter playlist = LightDB.Playlists.getById("p1", "ID:ABA").executeBlocking(ctx);
        // The count follows the delete and reinsert to 2.
        assertEquals(2, playlist.getTrackCount());
    }

    @Test
    public void tracksExtViewAnswersTheFavouritesQuery() {
        LightDB.Tracks.insert(Arrays.asList(track("a", "A"), track("b", "B"), track("c", "C"))).executeBlocking(ctx);
        LightDB.Ab_metadata.insert(Arrays.asList(meta("a", true, 2), meta("b", false, 9), meta("c", true, 7))).executeBlocking(ctx);

        // as AutobeatModule.getFavoriteTracks
        Query query = Query.newQuery("tracks_ext_view").where("is_favorite", "1").orderBy("play_count", Query.ORDER_DESC).setLimit(15);
        TypedCursor<Schema_v1.TrackExt> cursor = DatabaseRetriever.getDatabase().queryView(query, null, Schema_v1.TrackExt.class);
        List<Schema_v1.TrackExt> favourites = cursor.toListAndClose();

        assertEquals(2, favourites.size());
        assertEquals("C", favourites.get(0).title);
        assertEquals(7, favourites.get(0).play_count);
        assertTrue(favourites.get(1).is_favorite);
    }

    @Test
    public void aWriteReachesTheRegisteredCallbackAndASilentOneDoesNot() {
        final List<String> heard = new ArrayList<>();
        // The callback is registered for the messages table; silent metadata on the second insert
        // keeps it from being called, though both rows are stored.
        DatabaseWrapper.getInstance().registerCallback("messages", new IDatabaseCallback<Schema_v1.Message>() {
            @Override
            public void onInsert(List<Schema_v1.Message> instance, OperationMetadata metadata) {
                heard.add(instance.get(0).mid);
            }
        });
        Schema_v1.Message loud = new Schema_v1.Message();
        loud.mid = "m1";
        Schema_v1.Message quiet = new Schema_v1.Message();
        quiet.mid = "m2";
        OperationMetadata silent = new OperationMetadata();
        silent.silent = true;

        LightDB.Messages.insert(loud).executeBlocking(ctx);
        LightDB.Messages.insert(quiet, silent).executeBlocking(ctx);

        assertEquals(Arrays.asList("m1"), heard);
        assertEquals(2, LightDB.Messages.getAll().executeBlocking(ctx).toListAndClose().size());
    }

    @Test
    public void aQueryLoaderLoadsAgainWhenAWriteNotifiesItsTable() throws Exception {
        // The first load sees the table that setUp emptied, so the count is 0; the insert notifies
        // the table and the reload counts 1.
        Loader<TypedCursor<TrackAdapter>> loader = LightDB.Tracks.getAll().asyncLoader(ctx);
        final List<Integer> counts = new ArrayList<>();
        loader.registerListener(0, new Loader.OnLoadCompleteListener<TypedCursor<TrackAdapter>>() {
            @Override
            public void onLoadComplete(Loader<TypedCursor<TrackAdapter>> l, TypedCursor<TrackAdapter> data) {
                counts.add(data.getCount());
            }
        });
        loader.startLoading();
        waitForLoads(counts, 1);
        LightDB.Tracks.insert(track("a", "A")).executeBlocking(ctx);
        waitForLoads(counts, 2);
        loader.reset();

        assertEquals(Arrays.asList(0, 1), counts);
    }

    /**
     * Polls up to 500 times at 10 ms, idling the main looper so that loads delivered there reach
     * the listener; on timeout it just returns, and the caller's assertEquals then fails.
     */
    private static void waitForLoads(List<Integer> loads, int n) throws InterruptedException {
        for (int i = 0; i < 500 && loads.size() < n; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theContentProviderAnswersAQuery() {
        // Registers the provider under the contract's authority, so the resolver's insert and
        // query reach it; the query must return A, added through the resolver, and B, added
        // directly, in that order.
        Robolectric.setupContentProvider(TestContentProvider.class, TestContractClass.CONTENT_AUTHORITY);
        LightDB.Tracks.insert(track("b", "B")).executeBlocking(ctx);
        ContentValues values = new ContentValues();
        values.put("service_id", "a");
        values.put("tag", "ID:AND");
        values.put("title", "A");

        Uri inserted = ctx.getContentResolver().insert(TestContractClass.TRACKS.CONTENT_URI, values);
        Cursor cursor = ctx.getContentResolver().query(TestContractClass.TRACKS.CONTENT_URI, null, null, null, null);

        assertTrue(inserted.toString().startsWith(TestContractClass.TRACKS.CONTENT_URI.toString()));
        List<String> titles = new ArrayList<>();
        while (cursor.moveToNext()) {
            titles.add(cursor.getString(cursor.getColumnIndex("title")));
        }
        cursor.close();
        assertEquals(Arrays.asList("A", "B"), titles);
    }
}
