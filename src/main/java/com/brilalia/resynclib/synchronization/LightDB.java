/*
 * Gives static data access to the syncblocks table of the "Sync" database, handing back block rows
 * wrapped as BlockAdapter. Each method builds and returns an Operation or QueryOperation object,
 * and nothing touches the database until executeBlocking runs. The execute methods do that same
 * blocking work on the calling thread and never call the listener. Every query cursor registers
 * Contract.CONTENT_URI as its notification URI. Inserts, updates and deletes call notifyChange on
 * that URI, so open cursors and LightCursorLoader instances can reload; deleteAll and silent
 * writes skip the call.
 */
package com.brilalia.resynclib.synchronization;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.content.Loader;
import android.support.v4.os.CancellationSignal;

import com.brilalia.Interfaces.OperationListener;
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
     * Holds all access to the syncblocks table as static members, with the database and schema
     * resolved once when the class is first initialized.
     */
    public static final class Syncblocks extends ObservableDB<BlockAdapter> {

        /**
         * Column names used in queries against this table, plus the URI that writes notify and
         * that cursors watch.
         */
        public static final class Contract {
            public static final Uri CONTENT_URI = Uri.parse("content://com.brilalia.autobeat.provider/syncblocks");
            public static final String TABLE_NAME = "syncblocks";
            public static final String BLOCK_ID = "block_id";
            public static final String COLLECTION_ID = "collection_id";
            public static final String ENTITY_ID = "entity_id";
            public static final String KEY = "key";
            public static final String PROPERTY = "property";
            public static final String TYPE = "type";
            public static final String ORIGIN = "origin";
            public static final String TIMESTAMP = "timestamp";
            public static final String TAG = "tag";
            public static final String JSON = "json";
        }

        private static final String __name__ = "syncblocks";

        /**
         * Resolved during class initialization, so DatabaseWrapper must already know the "Sync"
         * database the first time Syncblocks is touched; it is declared before schema because
         * schema is read from it.
         */
        private static final Database db = DatabaseWrapper.getInstance().getDb("Sync");

        private static final TableSchema<SyncSchema.Block> schema = db.getTableSchema(__name__);

        public static void register(BlockAdapter trackAdapter) {
        }



        protected static final TableSchema<SyncSchema.Block> getSchema() {
            return schema;
        }

        /**
         * Builds fresh metadata with silent set to false, so this overload always notifies
         * observers after the insert.
         */
        public static Operation<BlockAdapter> insert(final SyncSchema.Block newInstance) {
            OperationMetadata meta = new OperationMetadata();
            meta.silent = false;
            return insert(newInstance, meta);
        }

        public static Operation<BlockAdapter> insert(final SyncSchema.Block newInstance, final OperationMetadata metadata) {
            return new Operation<BlockAdapter>() {
                @Override
                public void execute(Context context, OperationListener listener) {
                    // Runs on the calling thread; the listener is ignored, so callers learn of
                    // completion only by the method returning.
                    executeBlocking(context);
                }

                @Override
                public BlockAdapter executeBlocking(Context context) {
                    db.insert(schema, newInstance, metadata);
                    ContentResolver resolver = context.getContentResolver();
                    // A silent insert writes the row but sends no change notification, so
                    // observing cursors keep their old data until something else notifies.
                    if(!metadata.silent)
                        resolver.notifyChange(Contract.CONTENT_URI, null);

                    // The adapter wraps the caller's object itself, not a row read back from the
                    // database.
                    BlockAdapter _adapter = new BlockAdapter(newInstance);

                    return _adapter;
                }
            };
        }

        /**
         * Passes freshly created metadata, whose silent value is whatever OperationMetadata sets
         * by default.
         */
        public static Operation<List<BlockAdapter>> insert(final List<SyncSchema.Block> newInstances) {
            return insert(newInstances, new OperationMetadata());
        }

        public static Operation<List<BlockAdapter>> insert(final List<SyncSchema.Block> newInstances, final OperationMetadata metadata) {
            return new Operation<List<BlockAdapter>>() {
                @Override
                public void execute(Context context, OperationListener listener) {
                    executeBlocking(context);
                }

                @Override
                public List<BlockAdapter> executeBlocking(Context context) {

                    long start = System.currentTimeMillis();
                    // All rows go to the database in a single insert call with the given metadata.
                    db.insert(schema, newInstances, metadata);

                    ContentResolver resolver = context.getContentResolver();
                    // Notifies whatever metadata.silent holds, unlike the single-row insert.
                    resolver.notifyChange(Contract.CONTENT_URI, null);
                    List<BlockAdapter> items = new ArrayList<>();
                    // Adapters are built from the input list in its own order, one for each
                    // element, without reading anything back from the database.
                    for(SyncSchema.Block x : newInstances) {
                        BlockAdapter _adapter = new BlockAdapter(x);
                        items.add(_adapter);
                    }
                    return items;
                }
            };
        }


        /**
         * Looks up one block through its primary key and returns the first row the query yields.
         */
        public static Operation<BlockAdapter> getById(final String block_id) {
            return new Operation<BlockAdapter>() {
                @Override
                public void execute(final Context context, OperationListener listener) {
                    executeBlocking(context);
                }

                @Override
                public BlockAdapter executeBlocking(Context context) {
                    // A template with only block_id set lets the schema build ContentValues for
                    // just that column; getPrimWhere turns those values into the where clause.
                    SyncSchema.Block temp = new SyncSchema.Block();
                    temp.block_id = block_id;
                    ContentValues cv = schema.getContentValues(temp, new String[]{Contract.BLOCK_ID});
                    String where = schema.getPrimWhere(cv);

                    Query q = Query.newWhere(where);
                    // Reuses getWhere, so this lookup shares its table binding, notification URI
                    // and entity conversion.
                    TypedCursor<BlockAdapter> result = Syncblocks.getWhere(q).executeBlocking(context);

                    BlockAdapter res = result.getEntity(0);
                    // The cursor is closed right after the first entity is read, so the returned
                    // adapter must not depend on the cursor staying open.
                    result.close();
                    return res;
                }
            };
        }

        public static void getByTemplate(String attribute, String value) {
        }

        /**
         * Shared query path for this table, which getById and getByAttribute also use. The
         * caller's Query is bound to this table when the query runs.
         */
        public static QueryOperation<TypedCursor<BlockAdapter>> getWhere(final Query q) {

            return new QueryOperation<TypedCursor<BlockAdapter>>() {

                @Override
                public Loader<TypedCursor<BlockAdapter>> asyncLoader(final Context context) {
                    // The loader passes its CancellationSignal into the same blocking query, so
                    // cancelling a background load can abort the database call.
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
                public TypedCursor<BlockAdapter> executeBlocking(Context context) {
                    // A null signal means the query cannot be cancelled.
                    return executeBlocking(context, null);
                }

                @Override
                public TypedCursor<BlockAdapter> executeBlocking(Context context, CancellationSignal cs) {

                    // Mutates the caller's Query object, so after running it is bound to
                    // syncblocks even if it was built for another table.
                    q.setTable(Contract.TABLE_NAME);
                    EntityCursor<SyncSchema.Block> cursor = db.query(q, cs);
                    // Registering CONTENT_URI lets the notifyChange calls in this class's writes
                    // mark this cursor's data as changed.
                    cursor.setNotificationUri(context.getContentResolver(), Contract.CONTENT_URI);
                    // Wraps the entity cursor so each row is turned into a BlockAdapter as it is
                    // read instead of all rows being converted up front.
                    return new EntityCursorConverter<SyncSchema.Block, BlockAdapter>(cursor) {
                        @Override
                        public BlockAdapter convert(SyncSchema.Block entity) {
                            return new BlockAdapter(entity);
                        }

                    };
                }

            };


        }

        public static QueryOperation<TypedCursor<BlockAdapter>> getByAttribute(final String attr_name, final String attr_value) {

            return new QueryOperation<TypedCursor<BlockAdapter>>() {

                @Override
                public Loader<TypedCursor<BlockAdapter>> asyncLoader(final Context context) {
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
                public TypedCursor<BlockAdapter> executeBlocking(Context context) {
                    return executeBlocking(context, null);
                }

                @Override
                public TypedCursor<BlockAdapter> executeBlocking(Context context, CancellationSignal cs) {
                    // Builds a query on this table from the attribute name and value, then hands
                    // it to getWhere for execution and conversion.
                    Query q = Query.newQuery(Contract.TABLE_NAME).select(attr_name, attr_value);
                    return Syncblocks.getWhere(q).executeBlocking(context, cs);

                }

            };


        }

        /**
         * Queries the whole table with no selection; otherwise the same cursor setup as getWhere.
         */
        public static QueryOperation<TypedCursor<BlockAdapter>> getAll() {

            return new QueryOperation<TypedCursor<BlockAdapter>>() {

                @Override
                public Loader<TypedCursor<BlockAdapter>> asyncLoader(final Context context) {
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
                public TypedCursor<BlockAdapter> executeBlocking(Context context) {
                    return executeBlocking(context, null);
                }

                @Override
                public TypedCursor<BlockAdapter> executeBlocking(Context context, CancellationSignal cs) {

                    Query query = Query.newQuery(Contract.TABLE_NAME);

                    TypedCursor<SyncSchema.Block> cursor = db.query(query, cs);
                    cursor.setNotificationUri(context.getContentResolver(), Contract.CONTENT_URI);
                    return new EntityCursorConverter<SyncSchema.Block, BlockAdapter>(cursor) {
                        @Override
                        public BlockAdapter convert(SyncSchema.Block entity) {
                            return new BlockAdapter(entity);
                        }

                    };
                }

            };


        }

        /**
         * Copies only selection, selectionArgs, orderBy, groupBy and limit out of params; any
         * other setting on params is not carried over.
         */
        public static QueryOperation<TypedCursor<BlockAdapter>> getAll(final Query params) {

            return new QueryOperation<TypedCursor<BlockAdapter>>() {

                @Override
                public Loader<TypedCursor<BlockAdapter>> asyncLoader(final Context context) {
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
                public TypedCursor<BlockAdapter> executeBlocking(Context context) {
                    return executeBlocking(context, null);
                }

                @Override
                public TypedCursor<BlockAdapter> executeBlocking(Context context, CancellationSignal cs) {

                    // Always targets syncblocks, whatever table params names.
                    Query query = Query.newQuery(
                            Contract.TABLE_NAME).select(params.selection, params.selectionArgs).orderBy(params.orderBy).groupBy(params.groupBy).setLimit(params.limit);

                    TypedCursor<SyncSchema.Block> cursor = db.query(query, cs);
                    cursor.setNotificationUri(context.getContentResolver(), Contract.CONTENT_URI);
                    return new EntityCursorConverter<SyncSchema.Block, BlockAdapter>(cursor) {
                        @Override
                        public BlockAdapter convert(SyncSchema.Block entity) {
                            return new BlockAdapter(entity);
                        }

                    };
                }

            };


        }

        /**
         * A null column array goes to the String[] overload, so this is a non-silent update with
         * columns left null.
         */
        public static Operation<BlockAdapter> update(final BlockAdapter updatedInstance) {
            return update(updatedInstance, null);
        }

        /**
         * Leaves columns null and passes the silent flag through.
         */
        public static Operation<BlockAdapter> update(final BlockAdapter updatedInstance, boolean isSilent) {
            return update(updatedInstance, null, isSilent);
        }

        public static Operation<BlockAdapter> update(final BlockAdapter updatedInstance, final String[] columns) {
            return update(updatedInstance, columns, false);
        }


        /**
         * All the update overloads end here; columns goes to db.update unchanged, and silent
         * controls only the change notification.
         */
        public static Operation<BlockAdapter> update(final BlockAdapter updatedInstance, final String[] columns, final boolean silent) {
            return new Operation<BlockAdapter>() {

                @Override
                public void execute(Context context, OperationListener listener) {
                    executeBlocking(context);
                }

                @Override
                public BlockAdapter executeBlocking(Context context) {
                    BlockAdapter _adapter = updatedInstance;
                    // The row is written from the adapter's underlying SyncSchema.Block instance.
                    db.update(schema, updatedInstance._getInstance(), columns);
                    ContentResolver resolver = context.getContentResolver();
                    if(!silent)
                        resolver.notifyChange(Contract.CONTENT_URI, null);
                    // Returns the same adapter that was passed in, not a reloaded copy.
                    return _adapter;
                }

            };


        }


        public static void updateWhere(SyncSchema.Block updatedInstance) {
        }

        public static void updateByTemplate(SyncSchema.Block updatedInstance) {
        }

        public static void createOrUpdate(SyncSchema.Block updatedInstance) {
        }

        /**
         * Uses fresh default metadata; the notification below is sent whatever that metadata
         * holds.
         */
        public static Operation<BlockAdapter> delete(final SyncSchema.Block instance) {
            return delete(instance, new OperationMetadata());
        }

        public static Operation<BlockAdapter> delete(final SyncSchema.Block instance, final OperationMetadata metadata) {
            return new Operation<BlockAdapter>() {

                @Override
                public void execute(Context context, OperationListener listener) {
                    executeBlocking(context);
                }

                @Override
                public BlockAdapter executeBlocking(Context context) {
                    db.delete(schema, instance, metadata);
                    ContentResolver resolver = context.getContentResolver();
                    resolver.notifyChange(Contract.CONTENT_URI, null);

                    // Wraps the caller's instance, so the result shows the row as the caller had
                    // it and not as stored.
                    return new BlockAdapter(instance);
                }

            };

        }

        /**
         * Deletes by primary key, building the where clause the same way getById does.
         */
        public static Operation<BlockAdapter> deleteById(final String block_id) {
            return new Operation<BlockAdapter>() {
                @Override
                public void execute(final Context context, OperationListener listener) {
                    executeBlocking(context);
                }

                @Override
                public BlockAdapter executeBlocking(Context context) {
                    SyncSchema.Block temp = new SyncSchema.Block();
                    temp.block_id = block_id;
                    ContentValues cv = schema.getContentValues(temp, new String[]{Contract.BLOCK_ID});
                    String where = schema.getPrimWhere(cv);

                    db.delete(schema, where);

                    ContentResolver resolver = context.getContentResolver();
                    resolver.notifyChange(Contract.CONTENT_URI, null);

                    // The returned adapter wraps the template, so only block_id is set on it.
                    return new BlockAdapter(temp);
                }
            };
        }

        /**
         * Deletes every row matching q and notifies observers. The caller's Query is bound to this
         * table first.
         */
        public static Operation<BlockAdapter> deleteWhere(final Query q) {
            return new Operation<BlockAdapter>() {
                @Override
                public void execute(final Context context, OperationListener listener) {
                    executeBlocking(context);
                }

                @Override
                public BlockAdapter executeBlocking(Context context) {

                    q.setTable(Contract.TABLE_NAME);
                    db.delete(q);

                    ContentResolver resolver = context.getContentResolver();
                    resolver.notifyChange(Contract.CONTENT_URI, null);

                    // No deleted row is returned; the result is always null.
                    return null;
                }
            };
        }


        public static void deleteByTemplate(SyncSchema.Block updatedInstance) {
        }

        /**
         * Clears the table through the schema. No change notification is sent, so watching cursors
         * are not told, and the result is always null.
         */
        public static final Operation<BlockAdapter> deleteAll() {
            return new Operation<BlockAdapter>() {
                @Override
                public void execute(Context context, OperationListener listener) {
                    executeBlocking(context);
                }

                @Override
                public BlockAdapter executeBlocking(Context context) {
                    db.deleteAll(schema);
                    return null;
                }
            };
        }
    }

}
