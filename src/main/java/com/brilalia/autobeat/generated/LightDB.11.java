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
     * Static data-access entry points for the "tracks" table. Each method only builds an
     * Operation, and nothing touches the database until execute or executeBlocking is called with
     * a Context.
     */
    public static final class Tracks extends ObservableDB<TrackAdapter> {

        public static final class Contract {
            public static final String TABLE_NAME = "tracks";
            /**
             * Every notifying write and every cursor returned by the query methods use this one
             * URI. Changing it on one side only would stop open cursors from hearing about writes.
             */
            public static final Uri CONTENT_URI = Uri.parse("content://com.brilalia.autobeat.provider/tracks");
            public static final String SERVICE_ID = "service_id";
            public static final String TAG = "tag";
            public static final String ALBUM = "album";
            public static final String ARTIST = "artist";
            public static final String TITLE = "title";
            public static final String TITLE_RAW = "title_raw";
            public static final String VERSION = "version";
            public static final String JSON = "json";
            public static final String COVER = "cover";
            public static final String COVER_URL = "cover_url";
            public static final String SOURCE = "source";
            public static final String FOLDER = "folder";
            public static final String IS_AVAILABLE = "is_available";
            public static final String META_TAG = "meta_tag";
            public static final String META_QUALITY = "meta_quality";
            public static final String MBID = "mbid";
            public static final String DURATION_MS = "duration_ms";
            public static final String GENRES = "genres";

        }

        /**
         * Keep equal to Contract.TABLE_NAME, because queries, deletes and the schema lookup all
         * use this name.
         */
        private static final String __name__ = "tracks";
        /**
         * This must stay above the static block. Static initializers run in text order, so the
         * schema lookup needs db already assigned.
         */
        private static final Database db = DatabaseWrapper.getInstance().getDb("AutoBeatV5");
        private static final TableSchema<Schema_v1.Track> schema;

        static {
            schema = db.getTableSchema(__name__);
        }

        protected static final TableSchema<Schema_v1.Track> getSchema() {
            return schema;
        }

        public static Operation<TrackAdapter> insert(final Schema_v1.Track newInstance) {
            OperationMetadata meta = new OperationMetadata();
            // The one-argument insert is always non-silent, so it always notifies CONTENT_URI.
            meta.silent = false;
            return insert(newInstance, meta);
        }

        public static Operation<TrackAdapter> insert(final Schema_v1.Track newInstance,
                                                           final OperationMetadata metadata) {
            return new Operation<TrackAdapter>() {
                // Runs synchronously on the calling thread and drops the result. Every execute in
                // this class follows the same pattern.
                @Override
                public void execute(Context context, OperationListener listener) {
                    executeBlocking(context);
                }

                @Override
                public TrackAdapter executeBlocking(Context context) {
                    db.insert(schema, newInstance, metadata);
                    ContentResolver resolver = context.getContentResolver();
                    // A silent insert leaves open cursors on CONTENT_URI unaware of the new row.
                    if (!metadata.silent) {
                        resolver.notifyChange(Contract.CONTENT_URI, null);
                    }
                    return new TrackAdapter(newInstance);
                }
            };
        }

        public static Operation<List<TrackAdapter>> insert(final List<Schema_v1.Track> newInstances) {
            return insert(newInstances, new OperationMetadata());
        }

        public static Operation<List<TrackAdapter>> insert(final List<Schema_v1.Track> newInstances,
                                                                 final OperationMetadata metadata) {
            return new Operation<List<TrackAdapter>>() {
                @Override
                public void execute(Context context, OperationListener listener) {
                    executeBlocking(context);
                }

                @Override
                public List<TrackAdapter> executeBlocking(Context context) {
                    System.currentTimeMillis();
                    db.insert(schema, newInstances, metadata);
                    ContentResolver resolver = context.getContentResolver();
                    // The batch insert notifies once for the whole list, whatever metadata.silent
                    // says. An empty list still reaches db.insert and still notifies.
                    resolver.notifyChange(Contract.CONTENT_URI, null);

                    List<TrackAdapter> items = new ArrayList<>();

                    // The adapters wrap the same Track objects that were passed in, in input
                    // order.
                    for (Schema_v1.Track x : newInstances) {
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
                    // This template has only the two key fields set. Restricting the ContentValues
                    // to "service_id" and "tag" makes the where clause match on exactly those
                    // columns, e.g. service_id "s" and tag "t" give a clause over just those two
                    // values.
                    final Schema_v1.Track temp = new Schema_v1.Track();
                    temp.service_id = service_id;
                    temp.tag = tag;
                    ContentValues cv = schema.getContentValues(temp, new String[]{"service_id", "tag"});
                    String where = schema.getPrimWhere(cv);
                    Query q = Query.newWhere(where);
                    final TypedCursor<TrackAdapter> result = Tracks.getWhere(q).executeBlocking(context);
                    // Only the first row is read. The cursor is closed before returning, so the
                    // adapter is the only thing that outlives the query.
                    TrackAdapter res = result.getEntity(0);
                    result.close();
                    return res;
                }
            };
        }

        public static QueryOperation<TypedCursor<TrackAdapter>> getWhere(final Query q) {
            return new QueryOperation<TypedCursor<TrackAdapter>>() {
                @Override
                public Loader<TypedCursor<TrackAdapter>> asyncLoader(final Context context) {
                    // The loader pulls its cursor through executeBlocking and passes along the
                    // loader's cancellation signal.
                    return new LightCursorLoader<TrackAdapter>(context, new LightCursorLoader.ICursorProvider() {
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
                public TypedCursor<TrackAdapter> executeBlocking(Context context, android.support.v4.os.CancellationSignal cs) {
                    // This modifies the caller's Query. Any table set on it before is replaced by
                    // "tracks", and it stays that way if the Query is reused.
                    q.setTable(__name__);
                    EntityCursor<Schema_v1.Track> cursor = db.query(q);
                    // Registering the URI lets the cursor be told when a notifying write happens.
                    cursor.setNotificationUri(context.getContentResolver(), Contract.CONTENT_URI);
                    // Rows are converted one at a time, with each Track wrapped in a new
                    // TrackAdapter.
                    return new EntityCursorConverter<Schema_v1.Track, TrackAdapter>(cursor) {
                        @Override
                        public TrackAdapter convert(Schema_v1.Track entity) {
                            return new TrackAdapter(entity);
                        }
                    };
                }
            };
        }

        public static QueryOperation<TypedCursor<TrackAdapter>> getByAttribute(final String attr_name, final String attr_value) {
            return new QueryOperation<TypedCursor<TrackAdapter>>() {
                @Override
                public Loader<TypedCursor<TrackAdapter>> asyncLoader(final Context context) {
                    return new LightCursorLoader<TrackAdapter>(context, new LightCursorLoader.ICursorProvider() {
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
                public TypedCursor<TrackAdapter> executeBlocking(Context context, android.support.v4.os.CancellationSignal cs) {
                    // The fresh Query already names the table. getWhere sets it again to the same
                    // value.
                    return Tracks.getWhere(Query.newQuery(__name__).select(attr_name, attr_value)).executeBlocking(context, cs);
                }
            };
        }

        public static void getByTemplate(final String attribute, final String value) {
            // TODO : Implement this
        }

        public static QueryOperation<TypedCursor<TrackAdapter>> getAll() {
            return new QueryOperation<TypedCursor<TrackAdapter>>() {
                @Override
                public Loader<TypedCursor<TrackAdapter>> asyncLoader(final Context context) {
                    return new LightCursorLoader<TrackAdapter>(context, new LightCursorLoader.ICursorProvider() {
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
                public TypedCursor<TrackAdapter> executeBlocking(Context context, android.support.v4.os.CancellationSignal cs) {
                    // This Query has no selection, so every row of the table is returned.
                    Query query = Query.newQuery(__name__);
                    TypedCursor<Schema_v1.Track> cursor = db.query(query, cs);
                    cursor.setNotificationUri(context.getContentResolver(), Contract.CONTENT_URI);
                    return new EntityCursorConverter<Schema_v1.Track, TrackAdapter>(cursor) {
                        @Override
                        public TrackAdapter convert(Schema_v1.Track entity) {
                            return new TrackAdapter(entity);
                        }
                    };
                }
            };
        }

        public static QueryOperation<TypedCursor<TrackAdapter>> getAll(final Query params) {
            return new QueryOperation<TypedCursor<TrackAdapter>>() {
                @Override
                public Loader<TypedCursor<TrackAdapter>> asyncLoader(final Context context) {
                    return new LightCursorLoader<TrackAdapter>(context, new LightCursorLoader.ICursorProvider() {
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
                public TypedCursor<TrackAdapter> executeBlocking(Context context, android.support.v4.os.CancellationSignal cs) {
                    // Only these five fields are copied from params into a fresh Query. Unlike
                    // getWhere, params itself is left unchanged, and any other field on it has no
                    // effect.
                    Query query = Query.newQuery(__name__)
                            .select(params.selection, params.selectionArgs)
                            .orderBy(params.orderBy)
                            .groupBy(params.groupBy)
                            .setLimit(params.limit);
                    TypedCursor<Schema_v1.Track> cursor = db.query(query, cs);
                    cursor.setNotificationUri(context.getContentResolver(), Contract.CONTENT_URI);
                    return new EntityCursorConverter<Schema_v1.Track, TrackAdapter>(cursor) {
                        @Override
                        public TrackAdapter convert(Schema_v1.Track entity) {
                            return new TrackAdapter(entity);
                        }
                    };
                }
            };
        }

        public static Operation<TrackAdapter> update(final TrackAdapter updatedInstance) {
            // A null column list goes to db.update unchanged, and the update notifies.
            return update(updatedInstance, null);
        }

        public static Operation<TrackAdapter> update(final TrackAdapter updatedInstance, boolean isSilent) {
            // A null column list is combined here with the caller's silent flag.
            return update(updatedInstance, null, isSilent);
        }

        public static Operation<TrackAdapter> update(final TrackAdapter updatedInstance, final String[] columns) {
            return update(updatedInstance, columns, false);
        }

        public static Operation<TrackAdapter> update(final TrackAdapter updatedInstance, final String[] columns, final boolean silent) {
            return new Operation<TrackAdapter>() {
                @Override
                public void execute(Context context, OperationListener listener) {
                    executeBlocking(context);
                }

                @Override
                public TrackAdapter executeBlocking(Context context) {
                    // The adapter's underlying Track is what gets written. The same adapter object
                    // is returned, not a new one.
                    db.update(schema, updatedInstance._getInstance(), columns);
                    ContentResolver resolver = context.getContentResolver();
                    // A silent update skips notification, so registered cursors are not told of
                    // the change.
                    if (!silent) {
                        resolver.notifyChange(Contract.CONTENT_URI, null);
                    }
                    return updatedInstance;
                }
            };
        }

        public static void updateWhere(Schema_v1.Track updatedInstance) {
            // TODO : Implement this
        }

        public static void updateByTemplate(Schema_v1.Track updatedInstance) {
            // TODO : Implement this
        }

        public static void createOrUpdate(Schema_v1.Track updatedInstance) {
            // TODO : Implement createOrUpdate
        }

        public static Operation<TrackAdapter> delete(final Schema_v1.Track instance) {
            return delete(instance, new OperationMetadata());
        }

        public static Operation<TrackAdapter> delete(final Schema_v1.Track instance, final OperationMetadata metadata) {
            return new Operation<TrackAdapter>() {
                @Override
                public void execute(Context context, OperationListener listener) {
                    executeBlocking(context);
                }

                @Override
                public TrackAdapter executeBlocking(Context context) {
                    // The metadata only reaches db.delete. The notification below is sent whatever
                    // metadata.silent holds.
                    db.delete(schema, instance, metadata);
                    ContentResolver resolver = context.getContentResolver();
                    resolver.notifyChange(Contract.CONTENT_URI, null);
                    return new TrackAdapter(instance);
                }
            };
        }

        public static Operation<TrackAdapter> deleteById(final String service_id, final String tag) {
            return new Operation<TrackAdapter>() {
                @Override
                public void execute(Context context, OperationListener listener) {
                    executeBlocking(context);
                }

                @Override
                public TrackAdapter executeBlocking(Context context) {
                    final Schema_v1.Track temp = new Schema_v1.Track();
                    temp.service_id = service_id;
                    temp.tag = tag;
                    // The where clause is built the same way as in getById, from the two key
                    // columns only.
                    ContentValues cv = schema.getContentValues(temp, new String[]{"service_id", "tag"});
                    String where = schema.getPrimWhere(cv);
                    db.delete(schema, where);
                    ContentResolver resolver = context.getContentResolver();
                    resolver.notifyChange(Contract.CONTENT_URI, null);
                    // The returned adapter wraps the key-only template. Every field other than
                    // service_id and tag keeps its default value, not the deleted row's data.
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
                    // As in getWhere, the caller's Query is rebound to the tracks table.
                    q.setTable(__name__);
                    db.delete(q);
                    ContentResolver resolver = context.getContentResolver();
                    resolver.notifyChange(Contract.CONTENT_URI, null);
                    // No row or count comes back from a conditional delete, only null.
                    return null;
                }
            };
        }

        public static void deleteByTemplate(Schema_v1.Track updatedInstance) {
            // TODO : Implement this
        }

        public final static Operation<TrackAdapter> deleteAll() {
            return new Operation<TrackAdapter>() {
                @Override
                public void execute(Context context, OperationListener listener) {
                    executeBlocking(context);
                }

                @Override
                public TrackAdapter executeBlocking(Context context) {
                    // Unlike the other deletes, this sends no notifyChange, so cursors on
                    // CONTENT_URI are not told by this call. It returns null.
                    db.deleteAll(schema);
                    return null;
                }
            };
        }

        public static void register(TrackAdapter adapter) {
            // TODO : Implement this
        }
    }

}
