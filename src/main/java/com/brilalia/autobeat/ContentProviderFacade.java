/*
 * Entry points for reading app data: Tracks.getAllBlocking queries the "tracks" table on the
 * calling thread and wraps the rows as Schema_v1.Track entities.
 */
package com.brilalia.autobeat;

import android.database.Cursor;
import android.support.v4.content.Loader;

import com.brilalia.autobeat.model.Schema_v1;
import com.brilalia.sqlight.Database;
import com.brilalia.sqlight.Loaders.LightCursorLoader;
import com.brilalia.sqlight.Mapper.EntityCursor;
import com.brilalia.sqlight.Queries.Query;

public class ContentProviderFacade {


    public static class Tracks {
        public static EntityCursor<Schema_v1.Track> getAllBlocking() {
            Query q = Query.newQuery("tracks");
            Database db = DatabaseRetriever.getDatabase();
            // Runs synchronously on the caller's thread; the EntityCursor maps each row of this
            // cursor to the Track class.
            Cursor c = db.queryRaw(q);
            return new EntityCursor<>(c, Schema_v1.Track.class);
        }
    }


    public Loader<Cursor> getAsyncLoader() {
        return (Loader) new LightCursorLoader<>(null,null);
    }

    public static void deleteTracks() {

    }
}
