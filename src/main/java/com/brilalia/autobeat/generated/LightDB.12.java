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
 * Holds one nested accessor class per table. Each accessor method returns an Operation or
 * QueryOperation that runs against the shared database.
 */
public final class LightDB {
    /**
     * static final class Messages is a set of operations on the database messages table,
     * observable as an ObservableDB of MessageAdapter.
     */
    public static final class Messages extends ObservableDB<MessageAdapter> {
        /**
         * static final class Contract is a set of all the columns of messages table
         */
        public static final class Contract {
            /** The constant TABLE_NAME. */
            public static final String TABLE_NAME = "messages";
            /** The constant CONTENT_URI. */
            public static final Uri CONTENT_URI = Uri.parse("content://com.brilalia.autobeat.provider/" + TABLE_NAME);
            /** The constant MID. */
            public static final String MID = "mid";
            /** The constant TRACK_TAG. */
            public static final String TRACK_TAG = "track_tag";
            /** The constant TRACK_SERVICE_ID. */
            public static final String TRACK_SERVICE_ID = "track_service_id";
            /** The constant SENDER_NAME. */
            public static final String SENDER_NAME = "sender_name";
            /** The constant SENDER_ID. */
            public static final String SENDER_ID = "sender_id";
            /** The constant MESSAGE. */
            public static final String MESSAGE = "message";
            /** The constant TYPE. */
            public static final String TYPE = "type";
            /** The constant TIMESTAMP. */
            public static final String TIMESTAMP = "timestamp";
        }
        private final static String __name__  = Contract.TABLE_NAME;
        /**
         * Static fields initialize in textual order, so __name__ and db must stay declared above
         * schema, which is built from both when the class first loads. Every operation in this
         * class shares this one database handle.
         */
        private static final Database db = DatabaseWrapper.getInstance().getDb("AutoBeatV5");

        /**
         * The constant schema.
         */
        private static final TableSchema<Schema_v1.Message> schema = db.getTableSchema(__name__);

        /**
         * Register.
         *
         * @param trackAdapter trackAdapter class
         */
        public static void register(MessageAdapter trackAdapter) {
        }

        /**
         * Gets schema.
         *
         * @return returns generated schema object
         */
        protected final static TableSchema<Schema_v1.Message> getSchema() {
            return schema;
        }


        /**
         * Insert operation.
         *
         * @param newInstance the new instance
         * @return MessageAdapter object
         */
        public static Operation<MessageAdapter> insert(final Schema_v1.Message newInstance) {
            // The default for a single insert is non-silent, so observers of CONTENT_URI are
            // notified.
            OperationMetadata meta = new OperationMetadata();
            meta.silent = false;
            return insert(newInstance, meta);
        }

        /**
         * Insert operation.
         *
         * @param newInstance     the new instance
         * @param metadata the metadata
         * @return = {@code Operation&lt;MessageAdapter&gt;}
         */
        public static Operation<MessageAdapter> insert(final Schema_v1.Message newInstance, final OperationMetadata metadata) {
            // Building the Operation touches nothing; the database is only used when execute or
            // executeBlocking runs.
            return new Operation<MessageAdapter>() {
                @Override
                public void execute(Context context, final OperationListener listener) {
                    // Runs the blocking path on the calling thread.
                    executeBlocking(context);
                }

                @Override
                public MessageAdapter executeBlocking (Context context){
                    // The write happens before notifyChange, so observers that re-query on the
                    // notification already see the new row.
                    db.insert(schema, newInstance, metadata);
                    ContentResolver resolver = context.getContentResolver();
                    // A silent insert writes the row but does not prompt open cursors or loaders
                    // to reload.
                    if (!metadata.silent) {
                        resolver.notifyChange(Contract.CONTENT_URI, null);
                    }
                    // Wraps the caller's own instance; nothing is read back from the database
                    // after the insert.
                    return new MessageAdapter(newInstance);
                }
            };
        }


        /**
         * Insert operation.
         *
         * @param newInstances the new instances
         * @return the operation
         */
        public static Operation<List<MessageAdapter>> insert(final List<Schema_v1.Message> newInstances) {
            // Uses freshly constructed metadata, with its default field values.
            return insert(newInstances, new OperationMetadata());
        }

        /**
         * Insert operation.
         *
         * @param newInstances the new instances
         * @param metadata the metadata
         * @return the operation
         */
        public static Operation<List<MessageAdapter>> insert(final List<Schema_v1.Message> newInstances, final OperationMetadata metadata) {
            return new Operation<List<MessageAdapter>>() {
                @Override
                public void execute(final Context context, final OperationListener listener) {
                    executeBlocking(context);
                }

                @Override
                public List<MessageAdapter> executeBlocking (Context context){
                    System.currentTimeMillis();
                    db.insert(schema, newInstances, metadata);
                    ContentResolver resolver = context.getContentResolver();
                    // Observers are notified once for the whole batch rather than once per
                    // element.
                    resolver.notifyChange(Contract.CONTENT_URI, null);
                    // The result has the same size and order as newInstances, and an empty input
                    // list yields an empty result.
                    List<MessageAdapter> items = new ArrayList<>();
                    for (Schema_v1.Message x: newInstances) {
                        items.add(new MessageAdapter(x));
                    }
                    return items;
                }
            };
        }

        /**
         * Gets by id.
         *
         * @param mid the mid
         * @return the by id
         */
        public static Operation<MessageAdapter> getById(final String mid) {
            return new Operation<MessageAdapter>() {
                @Override
                public void execute(final Context context, final OperationListener listener) {
                    executeBlocking(context);
                }

                @Override
                public MessageAdapter executeBlocking (Context context){
                    // A throwaway entity carrying only mid lets the schema build the primary-key
                    // WHERE clause without the caller supplying a full message.
                    Schema_v1.Message temp = new Schema_v1.Message();
                    temp.mid = mid;
                    ContentValues cv = schema.getContentValues(temp, new String[] {Contract.MID});
                    String where = schema.getPrimWhere(cv);
                    Query q = Query.newWhere(where);
                    TypedCursor<MessageAdapter> result = (TypedCursor<MessageAdapter>) getWhere(q).executeBlocking(context);
                    // Only the first matching row is returned. The cursor is closed before
                    // returning, so only the converted entity leaves this method.
                    MessageAdapter res = result.getEntity(0);
                    result.close();
                    return res;
                }
            };

        }

        public static QueryOperation<TypedCursor<MessageAdapter>> getWhere(final Query q) {
            return new QueryOperation<TypedCursor<MessageAdapter>>() {
                @Override
                public Loader<TypedCursor<MessageAdapter>> asyncLoader(final Context context) {
                    // The loader calls executeBlocking with its own CancellationSignal, so work
                    // that goes through a loader can be cancelled.
                    return new LightCursorLoader<MessageAdapter>(context, new LightCursorLoader.ICursorProvider() {
                        @Override
                        public Cursor getCursor(CancellationSignal cs) {
                            return executeBlocking(context, cs);
                        }
                    }){};
                }

                @Override
                public void execute(final Context context, final OperationListener listener) {
                    executeBlocking(context);
                }

                @Override
                public TypedCursor<MessageAdapter> executeBlocking(Context context) {
                    // A null signal means the query runs without any cancellation.
                    return executeBlocking(context, null);
                }

                @Override
                public TypedCursor<MessageAdapter> executeBlocking(Context context, CancellationSignal cs) {
                    // The caller's Query is changed in place: its table is always forced to
                    // messages, overwriting whatever table it held before.
                    q.setTable(Contract.TABLE_NAME);
                    EntityCursor<Schema_v1.Message> cursor = db.query(q);
                    // Tying the cursor to CONTENT_URI lets loaders and observers reload when a
                    // write calls notifyChange on that same URI, which is why every notifying
                    // write here uses Contract.CONTENT_URI.
                    cursor.setNotificationUri(context.getContentResolver(), Contract.CONTENT_URI);
                    // Each row entity is mapped to a MessageAdapter through convert.
                    return new EntityCursorConverter<Schema_v1.Message, MessageAdapter>(cursor) {
                        @Override
                        public MessageAdapter convert(Schema_v1.Message entity) {
                            return new MessageAdapter(entity);
                        }
                    };
                }
            };
        }

        /**
         * Gets by attribute.
         *
         * @param attr_name the attr name
         * @param attr_value the attr value
         * @return the by attribute
         */
        public static QueryOperation<TypedCursor<MessageAdapter>> getByAttribute(final String attr_name, final String attr_value) {
            return new QueryOperation<TypedCursor<MessageAdapter>>() {
                @Override
                public Loader<TypedCursor<MessageAdapter>> asyncLoader(final Context context) {
                    return new LightCursorLoader<MessageAdapter>(context, new LightCursorLoader.ICursorProvider() {
                        @Override
                        public Cursor getCursor(CancellationSignal cs) {
                            return executeBlocking(context, cs);
                        }
                    }){};
                }

                @Override
                public void execute(final Context context, final OperationListener listener) {
                    executeBlocking(context);
                }

                @Override
                public TypedCursor<MessageAdapter> executeBlocking(Context context) {
                    return executeBlocking(context, null);
                }

                @Override
                public TypedCursor<MessageAdapter> executeBlocking(Context context, CancellationSignal cs) {
                    // attr_name is passed as the selection and attr_value as its argument, the
                    // same way getAll(Query) passes selection and selectionArgs.
                    Query q = Query.newQuery(Contract.TABLE_NAME).select(attr_name, attr_value);
                    return getWhere(q).executeBlocking(context, cs);
                }
            };
        }

        /**
         * Gets by template.
         *
         * @param attribute the attribute
         * @param value     the value
         */
        public static void getByTemplate(final String attribute, final String value) {
        }

        /**
         * Gets all.
         *
         * @return the all
         */
        public static QueryOperation<TypedCursor<MessageAdapter>> getAll() {
            return new QueryOperation<TypedCursor<MessageAdapter>>() {
                @Override
                public Loader<TypedCursor<MessageAdapter>> asyncLoader(final Context context) {
                    return new LightCursorLoader<MessageAdapter>(context, new LightCursorLoader.ICursorProvider() {
                        @Override
                        public Cursor getCursor(CancellationSignal cs) {
                            return executeBlocking(context, cs);
                        }
                    }){};
                }

                @Override
                public void execute(final Context context, final OperationListener listener) {
                    executeBlocking(context);
                }

                @Override
                public TypedCursor<MessageAdapter> executeBlocking(Context context) {
                    return executeBlocking(context, null);
                }

                @Override
                public TypedCursor<MessageAdapter> executeBlocking(Context context, CancellationSignal cs) {
                    // The query has no selection, so every row of the messages table is returned.
                    Query query = Query.newQuery(Contract.TABLE_NAME);
                    TypedCursor<Schema_v1.Message> cursor = db.query(query, cs);
                    cursor.setNotificationUri(context.getContentResolver(), Contract.CONTENT_URI);
                    return new EntityCursorConverter<Schema_v1.Message, MessageAdapter>(cursor) {
                        @Override
                        public MessageAdapter convert(Schema_v1.Message entity) {
                            return new MessageAdapter(entity);
                        }
                    };
                }
            };
        }

        /**
         * Gets all.
         *
         * @param params the params
         * @return the all
         */
        public static QueryOperation<TypedCursor<MessageAdapter>> getAll(final Query params) {
            return new QueryOperation<TypedCursor<MessageAdapter>>() {
                @Override
                public Loader<TypedCursor<MessageAdapter>> asyncLoader(final Context context) {
                    return new LightCursorLoader<MessageAdapter>(context, new LightCursorLoader.ICursorProvider() {
                        @Override
                        public Cursor getCursor(CancellationSignal cs) {
                            return executeBlocking(context, cs);
                        }
                    }){};
                }

                @Override
                public void execute(final Context context, final OperationListener listener) {
                    executeBlocking(context);
                }

                @Override
                public TypedCursor<MessageAdapter> executeBlocking(Context context) {
                    return executeBlocking(context, null);
                }

                @Override
                public TypedCursor<MessageAdapter> executeBlocking(Context context, CancellationSignal cs) {
                    // Only the selection, its arguments, orderBy, groupBy and limit are copied
                    // from params into a fresh query on the messages table. Any other fields of
                    // params are left out, and params itself is not modified here.
                    Query query = Query.newQuery(Contract.TABLE_NAME).select(params.selection, params.selectionArgs).orderBy(params.orderBy).groupBy(params.groupBy).setLimit(params.limit);
                    TypedCursor<Schema_v1.Message> cursor = db.query(query, cs);
                    cursor.setNotificationUri(context.getContentResolver(), Contract.CONTENT_URI);
                    return new EntityCursorConverter<Schema_v1.Message, MessageAdapter>(cursor) {
                        @Override
                        public MessageAdapter convert(Schema_v1.Message entity) {
                            return new MessageAdapter(entity);
                        }
                    };
                }
            };
        }

        /**
         * Update operation class.
         *
         * @param updatedInstance the updated instance
         * @return the operation class
         */
        public static Operation<MessageAdapter> update(final MessageAdapter updatedInstance) {
            // A bare null cannot bind to the boolean overload, so this call resolves to
            // update(MessageAdapter, String[]) and ends with silent set to false, which means
            // observers are notified.
            return update(updatedInstance, null);
        }

        /**
         * Update operation class.
         *
         * @param updatedInstance the updated instance
         * @param isSilent        suppress the change notification
         * @return the operation class
         */
        public static Operation<MessageAdapter> update(final MessageAdapter updatedInstance, final boolean isSilent) {
            // No column list is given; the silent flag is passed through unchanged.
            return update(updatedInstance, null, isSilent);
        }

        /**
         * Update operation class.
         *
         * @param updatedInstance the updated instance
         * @param columns         the selected columns
         * @return = {@code Operation&lt;MessageAdapter&gt;}
         */
        public static Operation<MessageAdapter> update(final MessageAdapter updatedInstance, final String[] columns) {
            // Non-silent by default, so observers are notified after the update.
            return update(updatedInstance, columns, false);
        }

        /**
         * Update operation class.
         *
         * @param updatedInstance the updated instance
         * @param columns         the selected columns
         * @param silent          suppress the change notification
         * @return = {@code Operation&lt;MessageAdapter&gt;}
         */
        public static Operation<MessageAdapter> update(final MessageAdapter updatedInstance, final String[] columns, final boolean silent) {
            return new Operation<MessageAdapter>() {
                @Override
                public void execute(final Context context, final OperationListener listener) {
                    executeBlocking(context);
                }

                @Override
                public MessageAdapter executeBlocking(Context context) {
                    // The adapter's underlying entity is written, and the same adapter object is
                    // returned afterwards.
                    db.update(schema, updatedInstance._getInstance(), columns);
                    ContentResolver resolver = context.getContentResolver();
                    // A silent update writes the row but leaves observers on CONTENT_URI
                    // unnotified.
                    if (!silent) {
                        resolver.notifyChange(Contract.CONTENT_URI, null);
                    }
                    return updatedInstance;
                }
            };
        }

        /**
         * Update where.
         *
         * @param updatedInstance the updated instance
         */
        public static void updateWhere(final Schema_v1.Message updatedInstance) {
        }

        /**
         * Update by template.
         *
         * @param updatedInstance the updated instance
         */
        public static void updateByTemplate(Schema_v1.Message updatedInstance) {
        }

        /**
         * Create or update.
         *
         * @param updatedInstance the updated instance
         */
        public static void createOrUpdate(final Schema_v1.Message updatedInstance) {
        }

        /**
         * Delete operation.
         *
         * @param instance the instance
         * @return = {@code Operation&lt;MessageAdapter&gt;}
         */
        public static Operation<MessageAdapter> delete(final Schema_v1.Message instance) {
            // Uses freshly constructed metadata, with its default field values.
            return delete(instance, new OperationMetadata());
        }

        /**
         * Delete operation.
         *
         * @param instance   the instance
         * @param metadata the metadata
         * @return = {@code Operation&lt;MessageAdapter&gt;}
         */
        public static Operation<MessageAdapter> delete(final Schema_v1.Message instance, final OperationMetadata metadata) {
            return new Operation<MessageAdapter>() {
                @Override
                public void execute(final Context context, final OperationListener listener) {
                    executeBlocking(context);
                }

                @Override
                public MessageAdapter executeBlocking(Context context) {
                    db.delete(schema, instance, metadata);
                    ContentResolver resolver = context.getContentResolver();
                    resolver.notifyChange(Contract.CONTENT_URI, null);
                    // Wraps the instance that was passed in; the deleted row is not read back from
                    // the database.
                    return new MessageAdapter(instance);
                }
            };
        }

        /**
         * Delete by id operation.
         *
         * @param mid mid
         * @return= {@code Operation&lt;MessageAdapter&gt;}
         */
        public static Operation<MessageAdapter> deleteById(final String mid) {
            return new Operation<MessageAdapter>() {
                @Override
                public void execute(final Context context, final OperationListener listener) {
                    executeBlocking(context);
                }

                @Override
                public MessageAdapter executeBlocking(Context context) {
                    // The primary-key WHERE clause is built the same way as in getById.
                    Schema_v1.Message temp = new Schema_v1.Message();
                    temp.mid = mid;
                    ContentValues cv = schema.getContentValues(temp, new String[] {Contract.MID});
                    String where = schema.getPrimWhere(cv);
                    db.delete(schema, where);
                    ContentResolver resolver = context.getContentResolver();
                    resolver.notifyChange(Contract.CONTENT_URI, null);
                    // The returned adapter wraps the key-only entity, so every field other than
                    // mid keeps its default value.
                    return new MessageAdapter(temp);
                }
            };
        }

        /**
         * Delete where operation.
         *
         * @param q Query
         * @return= {@code Operation&lt;MessageAdapter&gt;}
         */
        public static Operation<MessageAdapter> deleteWhere(final Query q) {
            return new Operation<MessageAdapter>() {
                @Override
                public void execute(final Context context, final OperationListener listener) {
                    executeBlocking(context);
                }

                @Override
                public MessageAdapter executeBlocking(Context context) {
                    // The caller's Query is changed in place and always aimed at the messages
                    // table, whatever table it named before.
                    q.setTable(Contract.TABLE_NAME);
                    db.delete(q);
                    ContentResolver resolver = context.getContentResolver();
                    resolver.notifyChange(Contract.CONTENT_URI, null);
                    // Always returns null; the number of deleted rows is not reported.
                    return null;
                }
            };
        }

        /**
         * Delete by template.
         *
         * @param updatedInstance the updated instance
         */
        public static void deleteByTemplate(Schema_v1.Message updatedInstance) {
        }

        /**
         * Delete all operation.
         *
         * @return = {@code Operation&lt;MessageAdapter&gt;}
         */
        public static final Operation<MessageAdapter> deleteAll() {
            return new Operation<MessageAdapter>() {
                @Override
                public void execute(final Context context, final OperationListener listener) {
                    executeBlocking(context);
                }

                @Override
                public MessageAdapter executeBlocking(Context context) {
                    db.deleteAll(schema);
                    // Always returns null; nothing is wrapped or returned to the caller.
                    return null;
                }
            };
        }
    }
}
