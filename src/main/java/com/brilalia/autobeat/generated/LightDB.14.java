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

/**
 * Holder for per-table accessors; each nested class exposes static factories returning Operation
 * objects, and no database work happens until executeBlocking or execute runs.
 */
public final class LightDB {
    /**
     * Accessors for the "stations" table. Every factory captures its arguments in an anonymous
     * Operation, so the same Operation can be executed more than once against the current table
     * contents.
     */
    public static final class Stations extends ObservableDB<StationAdapter> {

        /**
         * Column names and the change URI for the stations table. CONTENT_URI is both the URI
         * writes notify and the URI query cursors watch, so the two must stay the same value.
         */
        public static final class Contract {

            public static final Uri CONTENT_URI = Uri.parse("content://com.brilalia.autobeat.provider/stations");
            public static final String TABLE_NAME = "stations";
            public static final String TAG = "tag";
            public static final String SERVICE_ID = "service_id";
            public static final String NAME = "name";
            public static final String DESCRIPTION = "description";
            public static final String COVER_URL = "cover_url";
            public static final String COVER = "cover";
            public static final String GENRES = "genres";
            public static final String POPULARITY = "popularity";
            public static final String DATE_ADDED = "date_added";
            public static final String DATE_MODIFIED = "date_modified";
            public static final String JSON = "json";
            public static final String VERSION = "version";
        }

        /**
         * Returns null and sends no change notification, unlike the other write operations in this
         * class.
         */
        public static final Operation<StationAdapter> deleteAll() {
            Operation<StationAdapter> op = new Operation<StationAdapter>() {

                @Override
                public StationAdapter executeBlocking(Context context) {
                    db.deleteAll(schema);
                    return null;
                }

                @Override
                public void execute(Context context, OperationListener listener) {
                    // The execute overrides in this class run the work on the calling thread.
                    executeBlocking(context);
                }
            };
            return op;
        }

        private static final String __name__ = "stations";
        /**
         * Static fields initialise in textual order, so db must stay above schema; if it moved
         * below, schema would be built from a null db.
         */
        private static final Database db = DatabaseWrapper.getInstance().getDb("AutoBeatV5");
        private static final TableSchema<Schema_v1.Station> schema = db.getTableSchema(__name__);

        public static void register(StationAdapter stationAdapter) {
        }

        protected static final TableSchema<Schema_v1.Station> getSchema() {
            return schema;
        }

        /**
         * Single-row insert that notifies observers, because silent is set to false here.
         */
        public static Operation<StationAdapter> insert(final Schema_v1.Station newInstance) {
            OperationMetadata m = new OperationMetadata();
            m.silent = false;
            return insert(newInstance, m);
        }

        /**
         * Notifies CONTENT_URI unless metadata.silent is true; the returned adapter wraps the same
         * object that was passed in.
         */
        public static Operation<StationAdapter> insert(final Schema_v1.Station newInstance,
                final OperationMetadata metadata
                                                      ) {
            Operation<StationAdapter> op = new Operation<StationAdapter>() {


                @Override
                public StationAdapter executeBlocking(Context context) {
                    db.insert(schema, newInstance, metadata);
                    ContentResolver r = context.getContentResolver();
                    if (!metadata.silent) {
                        r.notifyChange(LightDB.Stations.Contract.CONTENT_URI, null);
                    }
                    return new StationAdapter(newInstance);
                }

                @Override
                public void execute(Context context, OperationListener listener) {
                    executeBlocking(context);
                }
            };
            return op;
        }

        public static Operation<List<StationAdapter>> insert(final List<Schema_v1.Station>
                newInstances
                                                            ) {
            return insert(newInstances, new OperationMetadata());

        }

        /**
         * The change notification here is sent whatever metadata.silent holds; the metadata only
         * reaches db.insert.
         */
        public static Operation<List<StationAdapter>> insert(final List<Schema_v1.Station>
                newInstances,
                final OperationMetadata metadata
                                                            ) {

            Operation<List<StationAdapter>> op = new Operation<List<StationAdapter>>() {

                @Override
                public List<StationAdapter> executeBlocking(Context context) {

                    long start = System.currentTimeMillis();

                    db.insert(schema, newInstances, metadata);


                    ContentResolver r = context.getContentResolver();
                    r.notifyChange(LightDB.Stations.Contract.CONTENT_URI, null);

                    // One adapter per input element, in input order; an empty list inserts nothing
                    // useful and returns an empty list.
                    List<StationAdapter> items = new ArrayList<StationAdapter>();

                    for (Schema_v1.Station x : newInstances) {
                        items.add(new StationAdapter(x));
                    }
                    return items;
                }

                @Override
                public void execute(Context context, OperationListener listener) {
                    executeBlocking(context);
                }
            };
            return op;
        }

        /**
         * Looks a row up by its two key columns, service_id and tag.
         */
        public static Operation<StationAdapter> getById(final String service_id, final String tag
                                                       ) {
            Operation<StationAdapter> op = new Operation<StationAdapter>() {
                @Override
                public StationAdapter executeBlocking(Context context) {
                    // The template carries only the key fields, so getContentValues is limited to
                    // those two columns and getPrimWhere builds the key match from them alone.
                    Schema_v1.Station temp = new Schema_v1.Station();
                    temp.service_id = service_id;
                    temp.tag = tag;
                    ContentValues cv = schema.getContentValues(temp, new String[]{"service_id",
                            "tag"
                    });
                    String where = schema.getPrimWhere(cv);
                    Query q = Query.newWhere(where);
                    TypedCursor<StationAdapter> result = Stations.getWhere(q)
                            .executeBlocking(context);
                    // The entity is read before the cursor is closed; the caller gets an adapter,
                    // not an open cursor.
                    StationAdapter res = result.getEntity(0);
                    result.close();
                    return res;

                }

                @Override
                public void execute(Context context, OperationListener listener) {
                    executeBlocking(context);

                }
            };

            return op;
        }


        /**
         * Runs an arbitrary query against this table and wraps each row entity in a StationAdapter
         * as the cursor is read.
         */
        public static QueryOperation<TypedCursor<StationAdapter>> getWhere(final Query q) {
            final QueryOperation<TypedCursor<StationAdapter>> op = new QueryOperation
                    <TypedCursor<StationAdapter>>() {


                @Override
                public void execute(Context context, OperationListener listener) {
                    executeBlocking(context);
                }

                @Override
                public TypedCursor<StationAdapter> executeBlocking(Context context) {
                    return executeBlocking(context, null);
                }

                @Override
                public TypedCursor<StationAdapter> executeBlocking(Context context,
                        CancellationSignal c
                                                                  ) {
                    // Overwrites the table on the caller's Query object, so a Query passed here is
                    // bound to "stations" afterwards.
                    q.setTable(__name__);
                    EntityCursor<Schema_v1.Station> cursor = db.query(q);
                    // Registering CONTENT_URI lets the notifyChange calls in the write operations
                    // mark this cursor as changed, which makes loaders reload.
                    cursor.setNotificationUri(context.getContentResolver(),
                            LightDB.Stations.Contract.CONTENT_URI
                                             );

                    // Conversion is per row through the wrapping cursor, so rows are turned into
                    // adapters only when read.
                    TypedCursor<StationAdapter> retCursor = new
                            EntityCursorConverter<Schema_v1.Station, StationAdapter
                                    >(cursor) {

                        @Override
                        public StationAdapter convert(Schema_v1.Station entity) {
                            return new StationAdapter(entity);
                        }
                    };
                    return retCursor;
                }

                @Override
                public Loader<TypedCursor<StationAdapter>> asyncLoader(final Context context) {
                    return new LightCursorLoader(context,
                            new LightCursorLoader.ICursorProvider() {
                                @Override
                                public Cursor getCursor(CancellationSignal c) {
                                    return executeBlocking(context, c);
                                }
                            }
                    ) {
                    };
                }
            };
            return op;
        }

        /**
         * Delegates to getWhere, so table binding and change notification come from there;
         * attr_name is passed as the selection and attr_value as its argument.
         */
        public static QueryOperation<TypedCursor<StationAdapter>> getByAttribute(final String
                attr_name,
                final String attr_value
                                                                                ) {
            final QueryOperation<TypedCursor<StationAdapter>> op = new QueryOperation
                    <TypedCursor<StationAdapter>>() {


                @Override
                public void execute(Context context, OperationListener listener) {
                    executeBlocking(context);
                }

                @Override
                public TypedCursor<StationAdapter> executeBlocking(Context context) {
                    return executeBlocking(context, null);
                }

                @Override
                public TypedCursor<StationAdapter> executeBlocking(Context context,
                        CancellationSignal c
                                                                  ) {


                    TypedCursor<StationAdapter> cursor = Stations.getWhere(Query.newQuery(__name__)

                            .select(attr_name, attr_value)).executeBlocking(context, c);


                    return cursor;
                }

                @Override
                public Loader<TypedCursor<StationAdapter>> asyncLoader(final Context context) {
                    return new LightCursorLoader(context,
                            new LightCursorLoader.ICursorProvider() {
                                @Override
                                public Cursor getCursor(CancellationSignal c) {
                                    return executeBlocking(context, c);
                                }
                            }
                    ) {
                    };
                }
            };
            return op;
        }


        public static void getByTemplate(String attriube, String value) {

        }

        /**
         * Every row of the table, with no filter, order or limit.
         */
        public static QueryOperation<TypedCursor<StationAdapter>> getAll() {
            final QueryOperation<TypedCursor<StationAdapter>> op = new QueryOperation
                    <TypedCursor<StationAdapter>>() {


                @Override
                public void execute(Context context, OperationListener listener) {
                    executeBlocking(context);
                }

                @Override
                public TypedCursor<StationAdapter> executeBlocking(Context context) {
                    return executeBlocking(context, null);
                }

                @Override
                public TypedCursor<StationAdapter> executeBlocking(Context context,
                        CancellationSignal c
                                                                  ) {
                    Query q = Query.newQuery(__name__);
                    // Unlike getWhere, this passes the cancellation signal into the query.
                    TypedCursor<Schema_v1.Station> cursor = db.query(q, c);
                    cursor.setNotificationUri(context.getContentResolver(),
                            LightDB.Stations.Contract.CONTENT_URI
                                             );

                    TypedCursor<StationAdapter> retCursor = new
                            EntityCursorConverter<Schema_v1.Station, StationAdapter
                                    >(cursor) {

                        @Override
                        public StationAdapter convert(Schema_v1.Station entity) {
                            return new StationAdapter(entity);
                        }
                    };

                    return retCursor;
                }

                @Override
                public Loader<TypedCursor<StationAdapter>> asyncLoader(final Context context) {
                    return new LightCursorLoader(context,
                            new LightCursorLoader.ICursorProvider() {
                                @Override
                                public Cursor getCursor(CancellationSignal c) {
                                    return executeBlocking(context, c);
                                }
                            }
                    ) {
                    };
                }
            };
            return op;
        }


        /**
         * Only selection, selectionArgs, orderBy, groupBy and limit are copied from params into a
         * fresh query on this table; any other setting on params is not used.
         */
        public static QueryOperation<TypedCursor<StationAdapter>> getAll(final Query params) {
            final QueryOperation<TypedCursor<StationAdapter>>
                    op = new QueryOperation<TypedCursor<StationAdapter>>() {


                @Override
                public void execute(Context context, OperationListener listener) {
                    executeBlocking(context);
                }

                @Override
                public TypedCursor<StationAdapter> executeBlocking(Context context) {
                    return executeBlocking(context, null);
                }

                @Override
                public TypedCursor<StationAdapter> executeBlocking(Context context,
                        CancellationSignal c
                                                                  ) {
                    Query q = Query.newQuery(__name__)
                            .select(params.selection, params.selectionArgs)
                            .orderBy(params.orderBy)
                            .groupBy(params.groupBy)
                            .setLimit(params.limit);
                    TypedCursor<Schema_v1.Station> cursor = db.query(q, c);
                    cursor.setNotificationUri(context.getContentResolver(),
                            LightDB.Stations.Contract.CONTENT_URI
                                             );

                    TypedCursor<StationAdapter> retCursor = new
                            EntityCursorConverter<Schema_v1.Station, StationAdapter
                                    >(cursor) {

                        @Override
                        public StationAdapter convert(Schema_v1.Station entity) {
                            return new StationAdapter(entity);
                        }
                    };

                    return retCursor;
                }

                @Override
                public Loader<TypedCursor<StationAdapter>> asyncLoader(final Context context) {
                    return new LightCursorLoader(context,
                            new LightCursorLoader.ICursorProvider() {
                                @Override
                                public Cursor getCursor(CancellationSignal c) {
                                    return executeBlocking(context, c);
                                }
                            }
                    ) {
                    };
                }
            };
            return op;
        }

        /**
         * Same as update with null columns and silent false.
         */
        public static Operation<StationAdapter> update
                (final StationAdapter
                         updatedInstance) {

            return update(updatedInstance, null);
        }


        /**
         * columns is passed as null here, and that null reaches db.update unchanged.
         */
        public static Operation<StationAdapter> update
                (final StationAdapter
                         updatedInstance, final boolean isSilent) {

            return update(updatedInstance, null, isSilent);
        }

        /**
         * Notifies observers, since silent defaults to false.
         */
        public static Operation<StationAdapter> update
                (final StationAdapter
                         updatedInstance,
                        final String[] columns) {
            return update(updatedInstance, columns, false);
        }


        /**
         * Writes the wrapped entity from _getInstance(); columns is handed to db.update as given,
         * and the change notification is skipped only when silent is true.
         */
        public static Operation<StationAdapter> update
                (final StationAdapter
                         updatedInstance,
                        final String[] columns,
                        final boolean silent) {


            Operation<StationAdapter> op = new Operation<StationAdapter>() {
                @Override
                public StationAdapter executeBlocking(Context context) {
                    db.update(schema, updatedInstance._getInstance(), columns);
                    ContentResolver r = context.getContentResolver();
                    if (!silent) {
                        r.notifyChange(LightDB.Stations.Contract.CONTENT_URI, null);

                    }
                    // Returns the caller's own adapter, not a re-read copy from the database.
                    return updatedInstance;
                }

                @Override
                public void execute(Context context, OperationListener listener) {
                    executeBlocking(context);
                }


            };
            return op;
        }

        public static void updateWhere(Schema_v1.Station updatedInstance) {

        }

        public static void updateByTemplate(Schema_v1.Station updatedInstance) {

        }

        public static void createOrUpdate(Schema_v1.Station updatedInstance) {

        }

        /**
         * Uses an empty OperationMetadata; observers are notified either way.
         */
        public static Operation<StationAdapter> delete(final Schema_v1.Station instance) {
            return delete(instance, new OperationMetadata());
        }

        /**
         * Always notifies CONTENT_URI after the delete; metadata only reaches db.delete.
         */
        public static Operation<StationAdapter> delete(final Schema_v1.Station instance,
                final OperationMetadata
                        metadata) {
            Operation<StationAdapter> op = new Operation<StationAdapter>() {


                @Override
                public StationAdapter executeBlocking(Context context) {
                    db.delete(schema, instance, metadata);
                    ContentResolver r = context.getContentResolver();
                    r.notifyChange(LightDB.Stations.Contract.CONTENT_URI, null);
                    // A fresh adapter around the object that was passed in, so it still holds that
                    // object's field values.
                    return new StationAdapter(instance);
                }

                @Override
                public void execute(Context context, OperationListener listener) {
                    executeBlocking(context);
                }


            };

            return op;
        }

        /**
         * Deletes by the two key columns without loading the row first.
         */
        public static Operation<StationAdapter> deleteById(final String service_id, final String
                tag
                                                          ) {
            Operation<StationAdapter> op = new Operation<StationAdapter>() {
                @Override
                public StationAdapter executeBlocking(Context context) {
                    Schema_v1.Station temp = new Schema_v1.Station();
                    temp.service_id = service_id;
                    temp.tag = tag;
                    ContentValues cv = schema.getContentValues(temp, new String[]{"service_id",
                            "tag"
                    });
                    String where = schema.getPrimWhere(cv);
                    db.delete(schema, where);
                    ContentResolver r = context.getContentResolver();
                    r.notifyChange(LightDB.Stations.Contract.CONTENT_URI, null);
                    // The returned adapter holds only service_id and tag; no other field is
                    // loaded.
                    return new StationAdapter(temp);

                }

                @Override
                public void execute(Context context, OperationListener listener) {
                    executeBlocking(context);

                }


            };

            return op;
        }

        /**
         * Deletes every row matching q and returns null; like getWhere, it rebinds q's table to
         * "stations".
         */
        public static Operation<StationAdapter> deleteWhere(final Query q) {
            Operation<StationAdapter> op = new Operation<StationAdapter>() {

                @Override
                public StationAdapter executeBlocking(Context context) {
                    q.setTable(__name__);
                    db.delete(q);
                    ContentResolver r = context.getContentResolver();
                    r.notifyChange(LightDB.Stations.Contract.CONTENT_URI, null);
                    return null;
                }

                @Override
                public void execute(Context context, OperationListener listener) {
                    executeBlocking(context);

                }


            };
            return op;
        }

        public static void deleteByTemplate(Schema_v1.Station updatedInstance) {

        }
    }
}
