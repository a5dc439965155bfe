package com.brilalia.autobeat.generated;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.content.Loader;
import android.support.v4.os.CancellationSignal;

import com.brilalia.Interfaces.OperationListener;
import com.brilalia.autobeat.model.Schema_v1.Track;
import com.brilalia.sqlight.Database;
import com.brilalia.sqlight.DatabaseWrapper;
import com.brilalia.sqlight.Loaders.LightCursorLoader;
import com.brilalia.sqlight.Mapper.EntityCursor;
import com.brilalia.sqlight.Mapper.EntityCursorConverter;
import com.brilalia.sqlight.Mapper.TypedCursor;
import com.brilalia.sqlight.ObservableDB;
import com.brilalia.sqlight.Operation;
import com.brilalia.sqlight.OperationMetadata;
import com.brilalia.sqlight.Queries.Query;
import com.brilalia.sqlight.QueryOperation;
import com.brilalia.sqlight.TableSchema;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the nested Playlist_tracks class, which provides the operations (insert,
 * query, update and delete) for the playlist_tracks table and the column name
 * constants used by that table.
 */
public final class LightDB
{
    /**
     * Static operations on the playlist_tracks table. Each call returns an Operation or
     * QueryOperation that does nothing until it is executed. Writes notify Contract.CONTENT_URI so
     * cursors and loaders returned here refresh.
     */
    public static final class Playlist_tracks extends ObservableDB<TrackAdapter>
    {
        /**
         * Resolved once per process from the wrapper's singleton by database name. All operations
         * in this class share this handle.
         */
        final private static Database db = DatabaseWrapper.getInstance().getDb("AutoBeatV5");
        private static final String __name__ = "playlist_tracks";

        public static void register(TrackAdapter mockObj)
        {
        }

        public static final class Contract
        {
            /**
             * Used both for notifyChange after writes and as the notification URI on returned
             * cursors. Its last path segment matches TABLE_NAME.
             */
            public static final Uri CONTENT_URI = Uri.parse("content://com.brilalia.autobeat.provider/playlist_tracks");
            public static final String TABLE_NAME = "playlist_tracks";

            /**
             * These names must match the column names in the playlist_tracks schema.
             * getContentValues and the generated WHERE clauses look them up by these strings.
             */
            final public static String DURATION_MS = "duration_ms";
            final public static String TITLE = "title";
            final public static String META_TAG = "meta_tag";
            final public static String FOLDER = "folder";
            final public static String ARTIST = "artist";
            final public static String COVER = "cover";
            final public static String ALBUM = "album";
            final public static String GENRES = "genres";
            final public static String SERVICE_ID = "service_id";
            final public static String VERSION = "version";
            final public static String TAG = "tag";
            final public static String TITLE_RAW = "title_raw";
            final public static String SOURCE = "source";
            final public static String JSON = "json";
            final public static String COVER_URL = "cover_url";
            final public static String META_QUALITY = "meta_quality";
            final public static String IS_AVAILABLE = "is_available";
            final public static String MBID = "mbid";
        }

        /**
         * This initializer reads db, so it must stay below the db field. Java runs static
         * initializers in textual order, and moving it above would make db null here.
         */
        private static final TableSchema<Track> schema = db.getTableSchema("playlist_tracks");
        protected static final TableSchema<Track> getSchema() {
            return schema;
        }

        public static Operation<TrackAdapter> insert(final Track newInstance) {
            OperationMetadata meta = new OperationMetadata();
            // Spelled out so this overload always notifies observers.
            meta.silent = false;
            return insert(newInstance, meta);
        }

        public static Operation<TrackAdapter> insert(final Track newInstance, final OperationMetadata metadata){
            return new Operation<TrackAdapter>() {
                @Override
                public void execute(Context context, OperationListener listener) {
                    // Runs synchronously on the calling thread, the same as executeBlocking.
                    executeBlocking(context);
                }

                @Override
                public TrackAdapter executeBlocking(Context context) {
                    // The write happens before the notification so observers that reload see the
                    // new row.
                    db.insert(schema,newInstance,metadata);
                    ContentResolver resolver = context.getContentResolver();
                    // Silent inserts skip the change notification. Open cursors on CONTENT_URI
                    // then stay stale until another write notifies.
                    if(!metadata.silent)
                        resolver.notifyChange(Contract.CONTENT_URI,null);
                    return new TrackAdapter(newInstance);
                }
            };
        }

        public static Operation<List<TrackAdapter>> insert(final List<Track> newInstances) {
            return insert(newInstances,new OperationMetadata());
        }

        public static Operation<List<TrackAdapter>> insert(final List<Track> newInstances, final OperationMetadata metadata) {
            return new Operation<List<TrackAdapter>>() {
                @Override
                public void execute(Context context, OperationListener listener) {
                    executeBlocking(context);
                }
                @Override
                public List<TrackAdapter> executeBlocking(Context context) {
                    long t = System.currentTimeMillis();
                    // The whole list is handed to the database in one call. Observers are notified
                    // once for the batch, not once per track.
                    db.insert(schema,newInstances,metadata);
                    ContentResolver resolver = context.getContentResolver();
                    resolver.notifyChange(Contract.CONTENT_URI, null);
                    List<TrackAdapter> items = new ArrayList<>();
                    // Adapters follow the order of newInstances. An empty list yields an empty
                    // result.
                    for(Track x : newInstances)
                    {
                        items.add(new TrackAdapter(x));
                    }

                    return items;
                }
            };
        }


        public static Operation<TrackAdapter> getById(final String service_id, final String tag) {
            return new Operation<TrackAdapter>() {
                @Override
                public void execute(Context context, OperationListener listener) {
                    executeBlocking(context);
                }

                @Override
                public TrackAdapter executeBlocking(Context context) {

                    // Only the key fields are filled, so the schema can build the primary-key
                    // WHERE clause from them. For service_id "a" and tag "b", cv holds exactly
                    // those two columns.
                    Track temp = new Track();
                    temp.service_id = service_id;
                    temp.tag = tag;

                    ContentValues cv = schema.getContentValues(temp, new String[]{Contract.SERVICE_ID,Contract.TAG});
                    String where = schema.getPrimWhere(cv);
                    Query q = Query.newWhere(where);
                    TypedCursor<TrackAdapter> result = getWhere(q).executeBlocking(context);

                    // The entity is taken before the cursor is closed, because the converter reads
                    // from the open cursor.
                    TrackAdapter res = result.getEntity(0);

                    // Closing here keeps the single-row lookup from leaking a cursor. The caller
                    // only receives the adapter.
                    result.close();

                    return res;
                }
            };
        }


        /**
         * Runs an arbitrary Query against this table and returns rows as TrackAdapter.
         */
        public static QueryOperation<TypedCursor<TrackAdapter>> getWhere(final Query q) {
            return new QueryOperation<TypedCursor<TrackAdapter>>() {


                @Override
                public Loader<TypedCursor<TrackAdapter>> asyncLoader(final Context context) {

                    // The loader pulls its cursor through this provider on its own thread and
                    // supplies the CancellationSignal. That makes the same executeBlocking path
                    // serve both sync and async callers.
                    return new LightCursorLoader(context, new LightCursorLoader.ICursorProvider() {
                        @Override
                        public Cursor getCursor(CancellationSignal cs) {
                            return executeBlocking(context, cs);
                        }
                    }) {

                    };
                }

                @Override
                public void execute(Context context, OperationListener listener) {
                    executeBlocking(context);
                }

                @Override
                public TypedCursor<TrackAdapter> executeBlocking(Context context) {
                    return executeBlocking(context, null);
                }

                @Override
                public TypedCursor<TrackAdapter> executeBlocking(Context context, CancellationSignal cs) {
                    // This mutates the caller's Query, which stays bound to this table afterwards.
                    // getAll(Query) instead builds a fresh Query and leaves its argument
                    // untouched.
                    q.setTable(Contract.TABLE_NAME);
                    EntityCursor<Track> cursor = db.query(q);
                    // The notification URI is what makes loaders over this cursor reload. Every
                    // write here that calls notifyChange on CONTENT_URI triggers it, so both URIs
                    // must stay identical.
                    cursor.setNotificationUri(context.getContentResolver(), Contract.CONTENT_URI);
                    // Rows are wrapped in TrackAdapter one by one as they are read, not copied up
                    // front. Closing the returned cursor also ends access to the rows.
                    TypedCursor<TrackAdapter> retCursor = new EntityCursorConverter<Track, TrackAdapter>(cursor) {
                        @Override
                        public TrackAdapter convert(Track entity) {
                            return new TrackAdapter(entity);
                        }
                    };
                    return retCursor;
                }
            };
        }

        public static QueryOperation<TypedCursor<TrackAdapter>> getByAttribute(String attr_name, String attr_value) {
            QueryOperation<TypedCursor<TrackAdapter>> ret = new QueryOperation<TypedCursor<TrackAdapter>>() {

                @Override
                public Loader<TypedCursor<TrackAdapter>> asyncLoader(Context context) {
                    return new LightCursorLoader(context, new LightCursorLoader.ICursorProvider() {
                        @Override
                        public Cursor getCursor(CancellationSignal cs) {
                            return executeBlocking(context, cs);
                        }
                    }) {
                    };
                }

                @Override
                public void execute(Context context, OperationListener listener) {
                    executeBlocking(context);
                }

                @Override
                public TypedCursor<TrackAdapter> executeBlocking(Context context) {
                    return executeBlocking(context, null);
                }

                @Override
                public TypedCursor<TrackAdapter> executeBlocking(Context context, CancellationSignal cs) {
                    // The attribute name and value become the Query's selection. The table is set
                    // again inside getWhere.
                    return getWhere(Query.newQuery(Contract.TABLE_NAME)
                            .select(attr_name, attr_value))
                            .executeBlocking(context, cs);
                }
            };

            return ret;
        }

        public static void getByTemplate(String attribute, String value) {

        }

        public static QueryOperation<TypedCursor<TrackAdapter>> getAll() {

            QueryOperation<TypedCursor<TrackAdapter>> ret = new QueryOperation<TypedCursor<TrackAdapter>>() {
                @Override
                public Loader<TypedCursor<TrackAdapter>> asyncLoader(Context context) {
                    return new LightCursorLoader(context, new LightCursorLoader.ICursorProvider() {
                        @Override
                        public Cursor getCursor(CancellationSignal cs) {
                            return executeBlocking(context, cs);
                        }
                    }) {

                    };
                }

                @Override
                public void execute(final Context context, OperationListener listener) {
                    executeBlocking(context);
                }

                @Override
                public TypedCursor<TrackAdapter> executeBlocking(Context context) {
                    return executeBlocking(context, null);
                }

                @Override
                public TypedCursor<TrackAdapter> executeBlocking(Context context, CancellationSignal cs) {
                    Query query = Query.newQuery(Contract.TABLE_NAME);
                    // The cancellation signal from the loader is passed through, so an abandoned
                    // load can stop the query.
                    TypedCursor<Track> cursor = db.query(query, cs);
                    cursor.setNotificationUri(context.getContentResolver(), Contract.CONTENT_URI);


                    TypedCursor<TrackAdapter> retCursor = new EntityCursorConverter<Track, TrackAdapter>(cursor) {
                        @Override
                        public TrackAdapter convert(Track entity) {
                            return new TrackAdapter(entity);
                        }
                    };

                    return retCursor;


                }
            };

            return ret;
        }

        /**
         * Like getAll(), but copies filter, ordering, grouping and limit from params into a new
         * query.
         */
        public static QueryOperation<TypedCursor<TrackAdapter>> getAll(final Query params) {

            QueryOperation<TypedCursor<TrackAdapter>> ret = new QueryOperation<TypedCursor<TrackAdapter>>() {
                @Override
                public Loader<TypedCursor<TrackAdapter>> asyncLoader(Context context) {
                    return new LightCursorLoader(context, new LightCursorLoader.ICursorProvider() {
                        @Override
                        public Cursor getCursor(CancellationSignal cs) {
                            return executeBlocking(context, cs);
                        }
                    }) {

                    };
                }

                @Override
                public void execute(final Context context, OperationListener listener) {
                    executeBlocking(context);
                }

                @Override
                public TypedCursor<TrackAdapter> executeBlocking(Context context) {
                    return executeBlocking(context, null);
                }

                @Override
                public TypedCursor<TrackAdapter> executeBlocking(Context context, CancellationSignal cs) {

                    // A new Query is built so the caller's params object is not rebound or
                    // altered. Selection, arguments, order, grouping and limit are copied over as
                    // given.
                    Query query = Query
                                .newQuery(Contract.TABLE_NAME)
                                .select(params.selection,params.selectionArgs)
                                .orderBy(params.orderBy)
                                .groupBy(params.groupBy)
                                .setLimit(params.limit);

                    TypedCursor<Track> cursor = db.query(query, cs);
                    cursor.setNotificationUri(context.getContentResolver(), Contract.CONTENT_URI);


                    TypedCursor<TrackAdapter> retCursor = new EntityCursorConverter<Track, TrackAdapter>(cursor) {
                        @Override
                        public TrackAdapter convert(Track entity) {
                            return new TrackAdapter(entity);
                        }
                    };

                    return retCursor;


                }


            };

            return ret;
        }

        public static Operation<TrackAdapter> update(final TrackAdapter updatedInstance) {
            // Defaults to null columns and a non-silent update.
            return update(updatedInstance,null);
        }


        public static Operation<TrackAdapter> update(final TrackAdapter updatedInstance, boolean isSilent) {
            // Keeps null columns and only lets the caller choose whether observers are notified.
            return update(updatedInstance,null,isSilent);
        }

        public static Operation<TrackAdapter> update(final TrackAdapter updatedInstance, final String[] columns) {
            // Defaults to notifying observers after the update.
            return update(updatedInstance,columns,false);
        }

        public static Operation<TrackAdapter> update(final TrackAdapter updatedInstance, final String[] columns, final boolean silent) {
            return new Operation<TrackAdapter>() {

                @Override
                public void execute(Context context, OperationListener listener) {
                    executeBlocking(context);
                }

                @Override
                public TrackAdapter executeBlocking(Context context) {
                    // Only the listed columns are passed on. The overloads without a columns
                    // argument pass null through unchanged.
                    db.update(schema,updatedInstance._getInstance(),columns);
                    ContentResolver resolver = context.getContentResolver();
                    if(!silent)
                        resolver.notifyChange(Contract.CONTENT_URI,null);

                    // The same adapter the caller passed in is returned, not a reloaded copy.
                    return updatedInstance;
                }
            };
        }

        public static void updateWhere(Track updatedInstance) {

        }

        public static void updateByTemplate(Track updatedInstance) {

        }

        public static void createOrUpdate(Track updatedInstance) {

        }

        public static Operation<TrackAdapter> delete(final Track instance) {
            return delete(instance,new OperationMetadata());
        }
        public static Operation<TrackAdapter> delete(final Track instance, final OperationMetadata metadata) {
            return new Operation<TrackAdapter>() {
                @Override
                public void execute(Context context, OperationListener listener) {
                    executeBlocking(context);
                }

                @Override
                public TrackAdapter executeBlocking(Context context) {
                    // The metadata goes to the database call. The notification below happens
                    // regardless.
                    db.delete(schema,instance,metadata);
                    ContentResolver resolver = context.getContentResolver();
                    resolver.notifyChange(Contract.CONTENT_URI,null);

                    // The result wraps the instance that was passed in, which still holds its
                    // field values after the row is gone.
                    return new TrackAdapter(instance);
                }
            };
        }

        /**
         * Deletes the single row whose primary key is (service_id, tag).
         */
        public static Operation<TrackAdapter> deleteById(final String service_id, final String tag) {

            return new Operation<TrackAdapter>() {
                @Override
                public void execute(Context context, OperationListener listener) {
                    executeBlocking(context);
                }

                @Override
                public TrackAdapter executeBlocking(Context context) {

                    // As in getById, only service_id and tag are set. The returned adapter
                    // therefore carries just the key, not the deleted row's other columns.
                    Track temp = new Track();
                    temp.service_id = service_id;
                    temp.tag = tag;

                    ContentValues cv = schema.getContentValues(temp, new String[]{Contract.SERVICE_ID,Contract.TAG});
                    String where = schema.getPrimWhere(cv);

                    // The delete uses the primary-key clause rather than an entity, so no row has
                    // to be loaded first.
                    db.delete(schema,where);
                    ContentResolver resolver = context.getContentResolver();
                    resolver.notifyChange(Contract.CONTENT_URI,null);

                    return new TrackAdapter(temp);
                }
            };
        }

        public static Operation<TrackAdapter> deleteWhere(final Query q) {
            return new Operation<TrackAdapter>() {
                @Override
                public void execute(Context context, OperationListener listener) {
                    executeBlocking(context);
                }

                @Override
                public TrackAdapter executeBlocking(Context context) {

                    // As in getWhere, the caller's Query is rebound to this table.
                    q.setTable(Contract.TABLE_NAME);

                    db.delete(q);
                    ContentResolver resolver = context.getContentResolver();
                    resolver.notifyChange(Contract.CONTENT_URI, null);

                    // The number of deleted rows is not reported. Callers always get null.
                    return null;
                }
            };
        }

        public static void deleteByTemplate(Track updatedInstance) {

        }

        public static final Operation<TrackAdapter> deleteAll() {

            return new Operation<TrackAdapter>() {
                @Override
                public void execute(Context context, OperationListener listener) {
                    executeBlocking(context);
                }

                @Override
                public TrackAdapter executeBlocking(Context context) {

                    db.deleteAll(schema);
                    return null;
                }
            };
        }
    }

}
