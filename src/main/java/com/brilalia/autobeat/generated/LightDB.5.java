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
     * Static access to the artist_members table; each method returns a deferred operation that
     * touches the database only when it is executed.
     */
    public static final class Artist_members extends ObservableDB<ArtistMemberAdapter> {
        /**
         * getAll builds its queries from this name, while the other methods use the literal
         * "artist_members"; the two must stay equal.
         */
        private static final String __name__ = "artist_members";
        /**
         * The database is looked up once, when this class is first initialized, so "AutoBeatV5"
         * must already be obtainable from DatabaseWrapper by then.
         */
        private static final Database db = DatabaseWrapper.getInstance().getDb("AutoBeatV5");
        private static final TableSchema<Schema_v1.ArtistMember> schema = db.getTableSchema("artist_members");
        protected static final TableSchema<Schema_v1.ArtistMember> getSchema() {
            return schema;
        }
        public static void register(ArtistMemberAdapter trackAdapter) {

        }

        /**
         * A single insert defaults to non-silent, so the change is broadcast unless the caller
         * passes metadata that says otherwise.
         */
        public static Operation<ArtistMemberAdapter> insert(final Schema_v1.ArtistMember newInstance) {
            OperationMetadata meta = new OperationMetadata();
            meta.silent = false;
            return insert(newInstance, meta);
        }

        /**
         * Nothing is written until execute or executeBlocking runs, and every run inserts
         * newInstance again, so running the same operation twice inserts twice.
         */
        public static Operation<ArtistMemberAdapter> insert(final Schema_v1.ArtistMember newInstance, final OperationMetadata metadata) {
            return new Operation<ArtistMemberAdapter>() {
                @Override
                public void execute(final Context context, OperationListener<ArtistMemberAdapter> listener) {
                    executeBlocking(context);
                }

                @Override
                public ArtistMemberAdapter executeBlocking(final Context context) {
                    db.insert(schema, newInstance, metadata);
                    final ContentResolver resolver = context.getContentResolver();
                    // A silent insert still writes the row; silent only suppresses the change
                    // notification.
                    if (!metadata.silent) {
                        resolver.notifyChange(Contract.CONTENT_URI, null);
                    }
                    // The returned adapter wraps the same object that was inserted, not a copy
                    // read back from the table.
                    return new ArtistMemberAdapter(newInstance);
                }
            };
        }

        public static Operation<List<ArtistMemberAdapter>> insert(final List<Schema_v1.ArtistMember> newInstances) {
            return insert(newInstances, new OperationMetadata());
        }

        public static Operation<List<ArtistMemberAdapter>> insert(final List<Schema_v1.ArtistMember> newInstances, final OperationMetadata metadata) {
            return new Operation<List<ArtistMemberAdapter>>() {
                @Override
                public void execute(final Context context, OperationListener<List<ArtistMemberAdapter>> listener) {
                    executeBlocking(context);
                }

                @Override
                public List<ArtistMemberAdapter> executeBlocking(Context context) {
                    long startTime = System.currentTimeMillis();
                    db.insert(schema, newInstances, metadata);
                    final ContentResolver resolver = context.getContentResolver();
                    // One notification covers the whole list, and it is sent whether or not
                    // metadata.silent is set.
                    resolver.notifyChange(Contract.CONTENT_URI, null);

                    List<ArtistMemberAdapter> items = new ArrayList<>();
                    // Adapters come back in the order of newInstances; an empty list gives an
                    // empty result.
                    for (Schema_v1.ArtistMember x : newInstances) {
                        items.add(new ArtistMemberAdapter(x));
                    }

                    return items;
                }
            };
        }

        public static Operation<ArtistMemberAdapter> getById(final String track_id, final String artist_id, final String tag) {
            return new Operation<ArtistMemberAdapter>() {
                @Override
                public void execute(Context context, OperationListener<ArtistMemberAdapter> listener) {
                    executeBlocking(context);
                }

                @Override
                public ArtistMemberAdapter executeBlocking(Context context) {
                    Schema_v1.ArtistMember temp = new Schema_v1.ArtistMember();
                    temp.track_id = track_id;
                    temp.artist_id = artist_id;
                    temp.tag = tag;
                    // Only the three key fields are filled and copied, so getPrimWhere sees
                    // exactly those columns; the other fields of the template stay at their
                    // defaults.
                    ContentValues cv = schema.getContentValues(temp, new String[]{ "track_id", "artist_id", "tag" });
                    String where = schema.getPrimWhere(cv);
                    Query q = Query.newWhere(where);
                    TypedCursor<ArtistMemberAdapter> result = getWhere(q).executeBlocking(context);
                    // Only the first matching row is returned, and the cursor is closed before the
                    // adapter leaves this method.
                    ArtistMemberAdapter res = result.getEntity(0);
                    result.close();
                    return res;
                }
            };
        }

        public static QueryOperation<TypedCursor<ArtistMemberAdapter>> getWhere(final Query q) {
            return new QueryOperation<TypedCursor<ArtistMemberAdapter>>() {
                // The loader gets its cursor through executeBlocking and passes along the
                // CancellationSignal it was given.
                public Loader<TypedCursor<ArtistMemberAdapter>> asyncLoader(final Context context) {
                    return new LightCursorLoader<TypedCursor<ArtistMemberAdapter>>(context, new LightCursorLoader.ICursorProvider() {
                        @Override
                        public Cursor getCursor(CancellationSignal cs) {
                            return executeBlocking(context, cs);
                        }
                    }) {

                    };
                }

                @Override
                public void execute(Context context, OperationListener<TypedCursor<ArtistMemberAdapter>> listener) {
                    executeBlocking(context);
                }

                @Override
                public TypedCursor<ArtistMemberAdapter> executeBlocking(Context context) {
                    return executeBlocking(context, null);
                }

                @Override
                public TypedCursor<ArtistMemberAdapter> executeBlocking(Context context, CancellationSignal cs) {
                    // This writes the table into the caller's Query, so the same Query object
                    // keeps "artist_members" as its table if it is passed anywhere else
                    // afterwards.
                    q.setTable("artist_members");
                    EntityCursor<Schema_v1.ArtistMember> cursor = db.query(q);
                    // Tying the cursor to CONTENT_URI lets the notifyChange calls in insert,
                    // update and delete reach observers registered on this cursor.
                    cursor.setNotificationUri(context.getContentResolver(), Contract.CONTENT_URI);
                    // The entity cursor is wrapped so that callers receive ArtistMemberAdapter
                    // objects instead of raw ArtistMember entities.
                    return new EntityCursorConverter<Schema_v1.ArtistMember, ArtistMemberAdapter>(cursor) {
                        @Override
                        public ArtistMemberAdapter convert(Schema_v1.ArtistMember entity) {
                            return new ArtistMemberAdapter(entity);
                        }
                    };
                }
            };
        }

        public static QueryOperation<TypedCursor<ArtistMemberAdapter>> getByAttribute(final String attr_name, final String attr_value) {
            return new QueryOperation<TypedCursor<ArtistMemberAdapter>>() {
                public Loader<TypedCursor<ArtistMemberAdapter>> asyncLoader(final Context context) {
                    return new LightCursorLoader<TypedCursor<ArtistMemberAdapter>>(context, new LightCursorLoader.ICursorProvider() {
                        @Override
                        public Cursor getCursor(CancellationSignal cs) {
                            return executeBlocking(context, cs);
                        }
                    }) {

                    };
                }

                @Override
                public void execute(Context context, OperationListener<TypedCursor<ArtistMemberAdapter>> listener) {
                    executeBlocking(context);
                }

                @Override
                public TypedCursor<ArtistMemberAdapter> executeBlocking(Context context) {
                    return executeBlocking(context, null);
                }

                @Override
                public TypedCursor<ArtistMemberAdapter> executeBlocking(Context context, CancellationSignal cs) {
                    // The selection is built with the same select call that getAll(Query) uses,
                    // then handed to getWhere, so the notification URI is set in one place.
                    return getWhere(Query.newQuery("artist_members").select(attr_name, attr_value)).executeBlocking(context, cs);
                }
            };
        }

        public static void getByTemplate(String attribute, String value) {
        }

        public static QueryOperation<TypedCursor<ArtistMemberAdapter>> getAll() {
            return new QueryOperation<TypedCursor<ArtistMemberAdapter>>() {
                @Override
                public Loader<TypedCursor<ArtistMemberAdapter>> asyncLoader(final Context context) {
                    return new LightCursorLoader<TypedCursor<ArtistMemberAdapter>>(context, new LightCursorLoader.ICursorProvider() {
                        @Override
                        public Cursor getCursor(CancellationSignal cs) {
                            return executeBlocking(context, cs);
                        }
                    }) {

                    };
                }

                @Override
                public void execute(Context context, OperationListener<TypedCursor<ArtistMemberAdapter>> listener) {
                    executeBlocking(context);
                }

                @Override
                public TypedCursor<ArtistMemberAdapter> executeBlocking(Context context) {
                    return executeBlocking(context, null);
                }

                @Override
                public TypedCursor<ArtistMemberAdapter> executeBlocking(Context context, CancellationSignal cs) {
                    // This query has no selection, so it covers every row of the table.
                    Query query = Query.newQuery(__name__);
                    TypedCursor<Schema_v1.ArtistMember> cursor = db.query(query, cs);
                    cursor.setNotificationUri(context.getContentResolver(), Contract.CONTENT_URI);
                    return new EntityCursorConverter<Schema_v1.ArtistMember, ArtistMemberAdapter>(cursor) {
                        @Override
                        public ArtistMemberAdapter convert(Schema_v1.ArtistMember entity) {
                            return new ArtistMemberAdapter(entity);
                        }
                    };
                }
            };
        }

        public static QueryOperation<TypedCursor<ArtistMemberAdapter>> getAll(final Query params) {
            return new QueryOperation<TypedCursor<ArtistMemberAdapter>>() {
                @Override
                public Loader<TypedCursor<ArtistMemberAdapter>> asyncLoader(final Context context) {
                    return new LightCursorLoader<TypedCursor<ArtistMemberAdapter>>(context, new LightCursorLoader.ICursorProvider() {
                        @Override
                        public Cursor getCursor(CancellationSignal cs) {
                            return executeBlocking(context, cs);
                        }
                    }) {

                    };
                }

                @Override
                public void execute(Context context, OperationListener<TypedCursor<ArtistMemberAdapter>> listener) {
                    executeBlocking(context);
                }

                @Override
                public TypedCursor<ArtistMemberAdapter> executeBlocking(Context context) {
                    return executeBlocking(context, null);
                }

                @Override
                public TypedCursor<ArtistMemberAdapter> executeBlocking(Context context, CancellationSignal cs) {
                    // Only selection, arguments, order, grouping and limit are copied from params
                    // into a fresh query on this table; params itself is only read.
                    Query query = Query.newQuery(__name__).select(params.selection, params.selectionArgs)
                            .orderBy(params.orderBy).groupBy(params.groupBy).setLimit(params.limit);

                    TypedCursor<Schema_v1.ArtistMember> cursor = db.query(query, cs);
                    cursor.setNotificationUri(context.getContentResolver(), Contract.CONTENT_URI);
                    return new EntityCursorConverter<Schema_v1.ArtistMember, ArtistMemberAdapter>(cursor) {
                        @Override
                        public ArtistMemberAdapter convert(Schema_v1.ArtistMember entity) {
                            return new ArtistMemberAdapter(entity);
                        }
                    };
                }
            };
        }

        public static Operation<ArtistMemberAdapter> update(final ArtistMemberAdapter updatedInstance) {
            // All update overloads end in the four-argument form, where silent defaults to false
            // and columns to null.
            return update(updatedInstance, (String[]) null);
        }

        public static Operation<ArtistMemberAdapter> update(final ArtistMemberAdapter updatedInstance, final boolean isSilent) {
            return update(updatedInstance, null, isSilent);
        }

        public static Operation<ArtistMemberAdapter> update(final ArtistMemberAdapter updatedInstance, final String columns[]) {
            return update(updatedInstance, columns, false);
        }

        public static Operation<ArtistMemberAdapter> update(final ArtistMemberAdapter updatedInstance, final String columns[], final boolean silent) {
            return new Operation<ArtistMemberAdapter>() {
                @Override
                public void execute(Context context, OperationListener<ArtistMemberAdapter> listener) {
                    executeBlocking(context);
                }
                @Override
                public ArtistMemberAdapter executeBlocking(final Context context) {
                    // The adapter's underlying entity is written, and the same adapter object is
                    // returned to the caller.
                    db.update(schema, updatedInstance._getInstance(), columns);
                    final ContentResolver resolver = context.getContentResolver();
                    // Unlike insert, update takes its silent flag as a plain boolean rather than
                    // from OperationMetadata.
                    if (!silent) {
                        resolver.notifyChange(Contract.CONTENT_URI, null);
                    }
                    return updatedInstance;
                }
            };
        }


        public static void updateWhere(Schema_v1.ArtistMember updatedInstance) {
        }

        public static void updateByTemplate(Schema_v1.ArtistMember updatedInstance) {
        }

        public static void createOrUpdate(Schema_v1.ArtistMember updatedInstance) {
        }

        public static Operation<ArtistMemberAdapter> delete(Schema_v1.ArtistMember instance) {
            return delete(instance, new OperationMetadata());
        }

        public static Operation<ArtistMemberAdapter> delete(final Schema_v1.ArtistMember instance, final OperationMetadata metadata) {
            return new Operation<ArtistMemberAdapter>() {
                @Override
                public void execute(final Context context, OperationListener<ArtistMemberAdapter> listener) {
                    executeBlocking(context);
                }

                @Override
                public ArtistMemberAdapter executeBlocking(final Context context) {
                    db.delete(schema, instance, metadata);
                    final ContentResolver resolver = context.getContentResolver();
                    // Listeners are notified after every delete, whatever metadata holds.
                    resolver.notifyChange(Contract.CONTENT_URI, null);
                    return new ArtistMemberAdapter(instance);
                }
            };
        }

        public static Operation<ArtistMemberAdapter> deleteById(final String track_id, final String artist_id, final String tag) {
            return new Operation<ArtistMemberAdapter>() {
                @Override
                public void execute(final Context context, OperationListener<ArtistMemberAdapter> listener) {
                    executeBlocking(context);
                }

                @Override
                public ArtistMemberAdapter executeBlocking(final Context context) {
                    Schema_v1.ArtistMember temp = new Schema_v1.ArtistMember();
                    temp.track_id = track_id;
                    temp.artist_id = artist_id;
                    temp.tag = tag;
                    ContentValues cv = schema.getContentValues(temp, new String[]{ "track_id", "artist_id", "tag" });
                    String where = schema.getPrimWhere(cv);
                    db.delete(schema, where);
                    final ContentResolver resolver = context.getContentResolver();
                    resolver.notifyChange(Contract.CONTENT_URI, null);
                    // The returned adapter holds only the three key values; any other fields stay
                    // at the defaults of a new ArtistMember.
                    return new ArtistMemberAdapter(temp);
                }
            };
        }

        public static Operation<ArtistMemberAdapter> deleteWhere(final Query q) {
            return new Operation<ArtistMemberAdapter>() {
                public void execute(Context context, OperationListener<ArtistMemberAdapter> listener) {
                    executeBlocking(context);
                }

                public ArtistMemberAdapter executeBlocking(Context context) {
                    // The caller's Query is changed here as well; the operation always returns
                    // null, because no single row stands for what was deleted.
                    q.setTable("artist_members");
                    db.delete(q);
                    final ContentResolver resolver = context.getContentResolver();
                    resolver.notifyChange(Contract.CONTENT_URI, null);
                    return null;
                }
            };
        }

        public static void deleteByTemplate(Schema_v1.ArtistMember updatedInstance) {
        }

        public static final Operation<ArtistMemberAdapter> deleteAll() {
            return new Operation<ArtistMemberAdapter>() {
                public void execute(Context context, OperationListener<ArtistMemberAdapter> listener) {
                    executeBlocking(context);
                }

                public ArtistMemberAdapter executeBlocking(Context context) {
                    db.deleteAll(schema);
                    return null;
                }
            };
        }

        /**
         * The column names here match the string literals used for the key lookups above, so
         * renaming a column means changing both places.
         */
        public static final class Contract {
            public static final String TABLE_NAME = "artist_members";
            /**
             * Every notifyChange and setNotificationUri in this class uses this URI, so changing
             * it also changes which observers hear about writes.
             */
            public static final Uri CONTENT_URI = Uri.parse("content://com.brilalia.autobeat.provider/artist_members");

            public static final String TRACK_ID = "track_id";
            public static final String ARTIST_ID = "artist_id";
            public static final String TAG = "tag";
            public static final String TYPE = "type";

        }
    }

}
