package com.brilalia.autobeat.generated;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.content.Loader;
import android.support.v4.os.CancellationSignal;

import com.brilalia.Interfaces.OperationListener;
import com.brilalia.autobeat.model.Schema_v1;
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

public final class LightDB {

    /**
     * This class is the static data access for the playlist_members table. Each method returns an
     * Operation, and nothing touches the database until execute or executeBlocking is called on
     * it.
     */
    public static final class Playlist_members extends ObservableDB<PlaylistMemberAdapter>{
        protected static final TableSchema<Schema_v1.PlaylistMember> getSchema() {
            return schema;
        }

        /**
         * db is declared before schema on purpose: static initializers run in text order, and
         * schema's initializer reads db, so putting schema first would make it read a null db.
         */
        private static final Database db = DatabaseWrapper.getInstance().getDb("AutoBeatV5");
        private static final String __name__ = "playlist_members";
        /**
         * The table schema is looked up once, when the class loads, by the table name in __name__.
         */
        private static final TableSchema<Schema_v1.PlaylistMember> schema =
                db.getTableSchema(__name__);

        public static void register(PlaylistMemberAdapter trackAdapter) {
        }

        public static Operation<PlaylistMemberAdapter> insert ( final Schema_v1.PlaylistMember newInstance){
            OperationMetadata meta = new OperationMetadata();
            // silent is set to false explicitly, so the one-argument insert always sends a change
            // notification.
            meta.silent = false;
            return insert(newInstance, meta);
        }
        public static Operation<PlaylistMemberAdapter> insert ( final Schema_v1.PlaylistMember newInstance, final OperationMetadata metadata){
            return new Operation<PlaylistMemberAdapter>() {
                @Override
                public void execute(Context context, OperationListener listener) {
                    // execute runs the work on the calling thread, just like executeBlocking.
                    executeBlocking(context);
                }
                @Override
                public PlaylistMemberAdapter executeBlocking(Context context) {
                    db.insert(schema, newInstance, metadata);
                    ContentResolver resolver = context.getContentResolver();
                    // When silent is set, the row is still written, but observers of CONTENT_URI
                    // are not told and their cursors keep the old data.
                    if (!metadata.silent) {
                        resolver.notifyChange(Contract.CONTENT_URI, null);
                    }
                    return new PlaylistMemberAdapter(newInstance);
                }
            };
        }
        public static Operation<List<PlaylistMemberAdapter>> insert ( final List<Schema_v1.PlaylistMember> newInstances){
            return insert(newInstances, new OperationMetadata());
        }
        public static Operation<List<PlaylistMemberAdapter>> insert ( final List<Schema_v1.PlaylistMember> newInstances, final OperationMetadata metadata){
            return new Operation<List<PlaylistMemberAdapter>>() {
                @Override
                public void execute(Context context, OperationListener listener) {
                    executeBlocking(context);
                }

                @Override
                public List<PlaylistMemberAdapter> executeBlocking(Context context) {
                    System.currentTimeMillis();
                    db.insert(schema, newInstances, metadata);
                    ContentResolver resolver = context.getContentResolver();
                    // A batch insert notifies observers of CONTENT_URI whatever metadata.silent
                    // holds. Only the single-instance insert checks that flag.
                    resolver.notifyChange(Contract.CONTENT_URI, null);
                    List<PlaylistMemberAdapter> items = new ArrayList<>();
                    // There is one adapter per input element, in input order, each wrapping the
                    // same object that was passed in. An empty list gives an empty result.
                    for (Schema_v1.PlaylistMember x : newInstances) items.add(new PlaylistMemberAdapter(x));
                    return items;
                }
            };
        }

        public static Operation<PlaylistMemberAdapter> getById(final String track_id, final String playlist_id, final int trackposition) {
            return new Operation<PlaylistMemberAdapter>() {
                @Override
                public void execute(Context context, OperationListener listener) {
                    executeBlocking(context);
                }

                @Override
                public PlaylistMemberAdapter executeBlocking(final Context context) {
                    // The primary key has three parts (track_id, playlist_id, trackposition). A
                    // throwaway entity holding just those fields is used to build the key's WHERE
                    // clause.
                    Schema_v1.PlaylistMember temp = new Schema_v1.PlaylistMember();
                    temp.track_id = track_id;
                    temp.playlist_id = playlist_id;
                    temp.trackposition = trackposition;
                    ContentValues cv = schema.getContentValues(temp,
                            new String[]{Contract.TRACK_ID, Contract.PLAYLIST_ID, Contract.TRACKPOSITION});
                    String where = schema.getPrimWhere(cv);
                    Query q = Query.newWhere(where);
                    TypedCursor<PlaylistMemberAdapter> result = Playlist_members.getWhere(q).executeBlocking(context);
                    // Only the entity at position 0 is read before the cursor is closed. That
                    // object is all the caller gets back.
                    PlaylistMemberAdapter res = result.getEntity(0);
                    result.close();
                    return res;
                }
            };
        }

        public static QueryOperation<TypedCursor<PlaylistMemberAdapter>> getWhere(final Query q) {
            return new QueryOperation<TypedCursor<PlaylistMemberAdapter>>() {
                @Override
                public Loader<TypedCursor<PlaylistMemberAdapter>> asyncLoader(Context context) {
                    // The loader supplies its own CancellationSignal and runs the query through
                    // the two-argument executeBlocking on the loader's thread.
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
                public TypedCursor<PlaylistMemberAdapter> executeBlocking(Context context) {
                    // A null signal means this query cannot be cancelled.
                    return executeBlocking(context, null);
                }

                @Override
                public TypedCursor<PlaylistMemberAdapter> executeBlocking(Context context, CancellationSignal cs) {
                    // This writes the table name into the caller's Query object, so the same Query
                    // passed here always ends up aimed at playlist_members.
                    q.setTable(__name__);
                    EntityCursor<Schema_v1.PlaylistMember> cursor = db.query(q);
                    // Registering CONTENT_URI lets this cursor (and loaders holding it) hear the
                    // notifyChange calls that inserts, updates and deletes here send on that URI.
                    cursor.setNotificationUri(context.getContentResolver(), Contract.CONTENT_URI);

                    return new EntityCursorConverter<Schema_v1.PlaylistMember, PlaylistMemberAdapter>(cursor) {
                        @Override
                        public PlaylistMemberAdapter convert(Schema_v1.PlaylistMember entity) {
                            return new PlaylistMemberAdapter(entity);
                        }
                    };
                }
            };
        }

        public static QueryOperation<TypedCursor<PlaylistMemberAdapter>> getByAttribute(final String attr_name, final String attr_value) {
            return new QueryOperation<TypedCursor<PlaylistMemberAdapter>>() {

                @Override
                public Loader<TypedCursor<PlaylistMemberAdapter>> asyncLoader(Context context) {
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
                public TypedCursor<PlaylistMemberAdapter> executeBlocking(Context context) {
                    return executeBlocking(context, null);
                }

                @Override
                public TypedCursor<PlaylistMemberAdapter> executeBlocking(Context context, CancellationSignal cs) {
                    // The attribute name and value are passed to select as the selection and its
                    // argument, and the query is then run through getWhere, which attaches the
                    // table and the notification URI.
                    Query q = Query.newQuery(__name__).select(attr_name, attr_value);
                    TypedCursor<PlaylistMemberAdapter> result = Playlist_members.getWhere(q).executeBlocking(context, cs);
                    return result;
                }
            };
        }

        public static void getByTemplate(String attribute, String value) {
        }

        /**
         * This returns every row of the table with no filter, order or limit, as a live cursor
         * that re-queries on changes to CONTENT_URI.
         */
        public static QueryOperation<TypedCursor<PlaylistMemberAdapter>> getAll() {
            return new QueryOperation<TypedCursor<PlaylistMemberAdapter>>() {
                @Override
                public Loader<TypedCursor<PlaylistMemberAdapter>> asyncLoader(Context context) {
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
                public TypedCursor<PlaylistMemberAdapter> executeBlocking(Context context) {
                    return executeBlocking(context, null);
                }

                @Override
                public TypedCursor<PlaylistMemberAdapter> executeBlocking(Context context, CancellationSignal cs) {
                    Query query = Query.newQuery(__name__);
                    TypedCursor<Schema_v1.PlaylistMember> cursor = db.query(query, cs);
                    cursor.setNotificationUri(context.getContentResolver(), Contract.CONTENT_URI);

                    return new EntityCursorConverter<Schema_v1.PlaylistMember, PlaylistMemberAdapter>(cursor) {

                        @Override
                        public PlaylistMemberAdapter convert(Schema_v1.PlaylistMember entity) {
                            return new PlaylistMemberAdapter(entity);
                        }
                    };
                }
            };
        }

        public static QueryOperation<TypedCursor<PlaylistMemberAdapter>> getAll(final Query params) {
            return new QueryOperation<TypedCursor<PlaylistMemberAdapter>>() {
                @Override
                public Loader<TypedCursor<PlaylistMemberAdapter>> asyncLoader(Context context) {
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
                public TypedCursor<PlaylistMemberAdapter> executeBlocking(Context context) {
                    return executeBlocking(context, null);
                }

                @Override
                public TypedCursor<PlaylistMemberAdapter> executeBlocking(Context context, CancellationSignal cs) {
                    // A new query is built, and only selection, selectionArgs, orderBy, groupBy
                    // and limit are copied from params. Other settings on params are not carried
                    // over, and params itself is left unchanged, unlike the Query given to
                    // getWhere.
                    Query query = Query.newQuery(__name__)
                            .select(params.selection, params.selectionArgs)
                            .orderBy(params.orderBy)
                            .groupBy(params.groupBy)
                            .setLimit(params.limit);
                    // The cancellation signal is passed through, so a loader that is cancelled can
                    // stop this query.
                    TypedCursor<Schema_v1.PlaylistMember> cursor = db.query(query, cs);

                    cursor.setNotificationUri(context.getContentResolver(), Contract.CONTENT_URI);

                    return new EntityCursorConverter<Schema_v1.PlaylistMember, PlaylistMemberAdapter>(cursor) {

                        @Override
                        public PlaylistMemberAdapter convert(Schema_v1.PlaylistMember entity) {
                            return new PlaylistMemberAdapter(entity);
                        }
                    };
                }
            };
        }

        public static Operation<PlaylistMemberAdapter> update(final PlaylistMemberAdapter updatedInstance) {
            // The cast picks the String[] overload, so a null column list goes through with
            // notifications on.
            return update(updatedInstance, (String[])null);
        }

        public static Operation<PlaylistMemberAdapter> update(final PlaylistMemberAdapter updatedInstance, boolean isSilent) {
            return update(updatedInstance, null, isSilent);
        }

        public static Operation<PlaylistMemberAdapter> update(final PlaylistMemberAdapter updatedInstance, final String[] columns) {
            return update(updatedInstance, columns, false);
        }

        /**
         * The adapter passed in is written back through its wrapped entity and then returned as
         * is. No new adapter is made.
         */
        public static Operation<PlaylistMemberAdapter> update(final PlaylistMemberAdapter updatedInstance, final String[] columns, final boolean silent) {
            return new Operation<PlaylistMemberAdapter>() {
                @Override
                public void execute(Context context, OperationListener listener) {
                    executeBlocking(context);
                }

                @Override
                public PlaylistMemberAdapter executeBlocking(Context context) {
                    // columns is passed to db.update as given, null included.
                    db.update(schema, updatedInstance._getInstance(), columns);
                    ContentResolver resolver = context.getContentResolver();
                    if (!silent)
                        resolver.notifyChange(Contract.CONTENT_URI, null);
                    return updatedInstance;
                }
            };
        }



        public static void updateWhere(Schema_v1.PlaylistMember updatedInstance) {
        }

        public static void updateByTemplate(Schema_v1.PlaylistMember updatedInstance) {
        }

        public static void createOrUpdate(Schema_v1.PlaylistMember updatedInstance) {
        }

        public static Operation<PlaylistMemberAdapter> delete(final Schema_v1.PlaylistMember instance) {
            return delete(instance, new OperationMetadata());
        }
        public static Operation<PlaylistMemberAdapter> delete(final Schema_v1.PlaylistMember instance, final OperationMetadata metadata) {
            return new Operation<PlaylistMemberAdapter>() {
                @Override
                public void execute(Context context, OperationListener listener) {
                    executeBlocking(context);
                }

                @Override
                public PlaylistMemberAdapter executeBlocking(Context context) {
                    // The metadata goes to the database layer, but the notification below is sent
                    // in every case.
                    db.delete(schema, instance, metadata);
                    ContentResolver resolver = context.getContentResolver();
                    resolver.notifyChange(Contract.CONTENT_URI, null);
                    // The returned adapter wraps the same instance that was deleted.
                    return new PlaylistMemberAdapter(instance);
                }
            };

        }

        public static Operation<PlaylistMemberAdapter> deleteById(String track_id, String playlist_id, int trackposition) {
            return new Operation<PlaylistMemberAdapter>() {
                @Override
                public void execute(Context context, OperationListener listener) {
                    executeBlocking(context);
                }

                @Override
                public PlaylistMemberAdapter executeBlocking(Context context) {
                    Schema_v1.PlaylistMember temp = new Schema_v1.PlaylistMember();
                    temp.track_id = track_id;
                    temp.playlist_id = playlist_id;
                    temp.trackposition = trackposition;
                    // This builds the key WHERE clause the same way getById does, so both match
                    // exactly one composite key.
                    ContentValues cv = schema.getContentValues(temp, new String[] {Contract.TRACK_ID, Contract.PLAYLIST_ID, Contract.TRACKPOSITION} );
                    String where = schema.getPrimWhere(cv);
                    db.delete(schema, where);
                    ContentResolver resolver = context.getContentResolver();
                    resolver.notifyChange(Contract.CONTENT_URI, null);
                    // The returned adapter holds only the three key fields. The other columns of
                    // the deleted row are not read.
                    return new PlaylistMemberAdapter(temp);
                }
            };
        }

        public static Operation<PlaylistMemberAdapter> deleteWhere(final Query q) {
            return new Operation<PlaylistMemberAdapter>() {
                @Override
                public void execute(Context context, OperationListener listener) {
                    executeBlocking(context);
                }

                @Override
                public PlaylistMemberAdapter executeBlocking(Context context) {
                    // As in getWhere, the caller's Query is set to this table before it is used.
                    q.setTable(__name__);
                    db.delete(q);
                    ContentResolver resolver = context.getContentResolver();
                    resolver.notifyChange(Contract.CONTENT_URI, null);
                    // Nothing about the deleted rows is returned. Callers get null.
                    return null;
                }
            };
        }

        public static void deleteByTemplate(Schema_v1.PlaylistMember updatedInstance) {
        }

        public static final Operation<PlaylistMemberAdapter> deleteAll(){
            return new Operation<PlaylistMemberAdapter>() {
                @Override
                public void execute(Context context, OperationListener listener) {
                    executeBlocking(context);
                }
                @Override
                public PlaylistMemberAdapter executeBlocking(Context context) {
                    // This sends no notifyChange, so cursors watching CONTENT_URI are not told
                    // about this delete. It returns null.
                    db.deleteAll(schema);
                    return null;
                }
            };
        }

        /**
         * These are the column names and content URI for playlist_members. TABLE_NAME has to stay
         * equal to __name__: queries use __name__, while notifications use the URI built from
         * TABLE_NAME.
         */
        public final static class Contract {
            public static final String TABLE_NAME = "playlist_members";
            /**
             * The URI is the provider authority followed by the table name. Every cursor and every
             * notification in this class uses it.
             */
            public static final Uri CONTENT_URI = Uri.parse("content://com.brilalia.autobeat.provider/" + Contract.TABLE_NAME);
            public static final String TRACK_ID = "track_id";
            public static final String PLAYLIST_ID = "playlist_id";
            public static final String TRACKPOSITION = "trackposition";
            public static final String TYPE = "type";
            public static final String PLAYLIST_TAG = "playlist_tag";
            public static final String TRACK_TAG = "track_tag";
        }
    }

}
