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
 * Static entry points for the themes table. Each method only builds an Operation; nothing touches
 * the database until it is executed with a Context.
 */
public final class LightDB {
    public static final class Themes extends ObservableDB<ThemeAdapter> {
        /**
         * Must match Contract.TABLE_NAME and the name given to getTableSchema, because queries and
         * deletes set their table from this field.
         */
        private static final String __name__ = "themes";

        /**
         * Resolved once, when the class initialises, and shared by every operation below.
         */
        private static final Database db = DatabaseWrapper.getInstance().getDb("AutoBeatV5");

        // Initialised after db, which it depends on
        private static final TableSchema<Schema_v1.Theme> schema = db.getTableSchema("themes");

        protected static final TableSchema<Schema_v1.Theme> getSchema(){
            return schema;
        }

        public static void register(ThemeAdapter obj){

        }

        public static Operation<ThemeAdapter> insert(final Schema_v1.Theme newInstance){
            OperationMetadata meta = new OperationMetadata();
            // A single insert notifies observers unless the caller passes metadata with silent
            // set.
            meta.silent = false;
            return insert(newInstance, meta);
        }

        public static Operation<ThemeAdapter> insert(final Schema_v1.Theme newInstance, final OperationMetadata metadata){
            return new Operation<ThemeAdapter>() {
                @Override
                public void execute(final Context context, OperationListener listener) {
                    // Runs synchronously on the caller's thread, and the returned adapter is
                    // dropped.
                    executeBlocking(context);
                }

                @Override
                public ThemeAdapter executeBlocking(final Context context) {
                    // The write happens before notifyChange, so observers that re-query already
                    // see the new row.
                    db.insert(schema, newInstance, metadata);
                    ContentResolver resolver = context.getContentResolver();
                    if(!metadata.silent){
                        resolver.notifyChange(Contract.CONTENT_URI, null);
                    }
                    // Wraps the same instance that was inserted; it is not read back from the
                    // table.
                    return new ThemeAdapter(newInstance);
                }
            };
        }


        public static Operation<List<ThemeAdapter>> insert(final List<Schema_v1.Theme> newInstances){
            return insert(newInstances, new OperationMetadata());
        }

        public static Operation<List<ThemeAdapter>> insert(final List<Schema_v1.Theme> newInstances, final OperationMetadata metadata){
            return new Operation<List<ThemeAdapter>>() {
                @Override
                public void execute(Context context, OperationListener listener) {
                    executeBlocking(context);
                }

                @Override
                public List<ThemeAdapter> executeBlocking(Context context) {
                    List<ThemeAdapter> items;
                    System.currentTimeMillis();
                    // The metadata goes only to the database. notifyChange below runs whatever its
                    // silent flag says, unlike the single insert.
                    db.insert(schema, newInstances, metadata);
                    ContentResolver resolver = context.getContentResolver();
                    resolver.notifyChange(Contract.CONTENT_URI, null);
                    // One adapter per input element, in the input order; an empty list still
                    // inserts nothing and still notifies.
                    items = new ArrayList<>();
                    for(Schema_v1.Theme x : newInstances){
                        items.add(new ThemeAdapter(x));
                    }
                    return items;
                }
            };
        }

        public static Operation<ThemeAdapter> getById(final String tid) {
            return new Operation<ThemeAdapter>() {
                @Override
                public void execute(Context context, OperationListener listener) {
                    executeBlocking(context);
                }

                @Override
                public ThemeAdapter executeBlocking(Context context) {
                    // A throwaway Theme carrying only the tid, so the schema builds the key clause
                    // from the same column mapping it uses for writes.
                    Schema_v1.Theme temp = new Schema_v1.Theme();
                    temp.tid = tid;
                    ContentValues cv = schema.getContentValues(temp, new String[]{Contract.TID});
                    String where = schema.getPrimWhere(cv);
                    Query q = Query.newWhere(where);
                    TypedCursor<ThemeAdapter> result = getWhere(q).executeBlocking(context);
                    // Takes the first row only. The cursor is closed right after, so the returned
                    // adapter must not need it.
                    ThemeAdapter res = result.getEntity(0);
                    result.close();
                    return res;
                }
            };
        }

        /*
         *  Returns the themes matching the given query.
         */
        public static QueryOperation<TypedCursor<ThemeAdapter>> getWhere(final Query q) {
            return new QueryOperation<TypedCursor<ThemeAdapter>>() {
                @Override
                public Loader<TypedCursor<ThemeAdapter>> asyncLoader(final Context context) {
                    // The loader calls executeBlocking on its own thread and passes in its
                    // cancellation signal.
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
                public TypedCursor<ThemeAdapter> executeBlocking(Context context) {
                    return executeBlocking(context, null);
                }

                @Override
                public TypedCursor<ThemeAdapter> executeBlocking(final Context context, CancellationSignal cs) {
                    // Changes the caller's Query in place: its table is set to themes on every
                    // run.
                    q.setTable(__name__);
                    EntityCursor<Schema_v1.Theme> cursor = db.query(q);
                    // Ties the cursor to CONTENT_URI, so the notifyChange calls in insert, update
                    // and delete mark it stale and loaders reload it.
                    cursor.setNotificationUri(context.getContentResolver(), Contract.CONTENT_URI);
                    // Rows are turned into ThemeAdapter as they are read, not copied up front.
                    return new EntityCursorConverter<Schema_v1.Theme, ThemeAdapter>(cursor) {
                        @Override
                        public ThemeAdapter convert(Schema_v1.Theme entity) {
                            return new ThemeAdapter(entity);
                        }
                    };
                }
            };
        }

        public static QueryOperation<TypedCursor<ThemeAdapter>> getByAttribute(final String attr_name, final String attr_value){
            return new QueryOperation<TypedCursor<ThemeAdapter>>() {
                @Override
                public Loader<TypedCursor<ThemeAdapter>> asyncLoader(final Context context) {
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
                public TypedCursor<ThemeAdapter> executeBlocking(Context context) {
                    return executeBlocking(context, null);
                }

                @Override
                public TypedCursor<ThemeAdapter> executeBlocking(Context context, CancellationSignal cs) {
                    // Matches rows where attr_name takes attr_value. getWhere then sets the table
                    // again, which has no effect since it is already themes.
                    return getWhere(Query.newQuery(__name__).select(attr_name, attr_value)).executeBlocking(context, cs);
                }
            };
        }


        public static void getByTemplate(String attribute, String value){

        }

        public static QueryOperation<TypedCursor<ThemeAdapter>> getAll(){
            return new QueryOperation<TypedCursor<ThemeAdapter>>() {
                @Override
                public Loader<TypedCursor<ThemeAdapter>> asyncLoader(final Context context) {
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
                public TypedCursor<ThemeAdapter> executeBlocking(Context context) {
                    return executeBlocking(context, null);
                }

                @Override
                public TypedCursor<ThemeAdapter> executeBlocking(final Context context, CancellationSignal cs) {
                    Query query = Query.newQuery(__name__);
                    // This overload forwards the cancellation signal, so a loader can abort the
                    // query.
                    TypedCursor<Schema_v1.Theme> cursor = db.query(query, cs);
                    cursor.setNotificationUri(context.getContentResolver(), Contract.CONTENT_URI);
                    return new EntityCursorConverter<Schema_v1.Theme, ThemeAdapter>(cursor) {
                        @Override
                        public ThemeAdapter convert(Schema_v1.Theme entity) {
                            return new ThemeAdapter(entity);
                        }
                    };
                }
            };
        }

        public static QueryOperation<TypedCursor<ThemeAdapter>> getAll(final Query params){
            return new QueryOperation<TypedCursor<ThemeAdapter>>() {
                @Override
                public Loader<TypedCursor<ThemeAdapter>> asyncLoader(final Context context) {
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
                public TypedCursor<ThemeAdapter> executeBlocking(Context context) {
                    return executeBlocking(context, null);
                }

                @Override
                public TypedCursor<ThemeAdapter> executeBlocking(final Context context, CancellationSignal cs) {
                    // Copies only selection, order, grouping and limit from params onto a fresh
                    // themes query. params itself is left unchanged.
                    Query query = Query
                            .newQuery(__name__)
                            .select(params.selection, params.selectionArgs)
                            .orderBy(params.orderBy)
                            .groupBy(params.groupBy)
                            .setLimit(params.limit);
                    TypedCursor<Schema_v1.Theme> cursor = db.query(query, cs);
                    cursor.setNotificationUri(context.getContentResolver(), Contract.CONTENT_URI);
                    return new EntityCursorConverter<Schema_v1.Theme, ThemeAdapter>(cursor) {
                        @Override
                        public ThemeAdapter convert(Schema_v1.Theme entity) {
                            return new ThemeAdapter(entity);
                        }
                    };
                }
            };
        }


        public static Operation<ThemeAdapter> update(final ThemeAdapter updatedInstance){
            // The cast picks the columns overload. The null columns value goes straight to
            // db.update, with notification on.
            return update(updatedInstance, (String[])null);
        }

        public static Operation<ThemeAdapter> update(final ThemeAdapter updatedInstance, final boolean isSilent){
            return update(updatedInstance, null, isSilent);
        }

        public static Operation<ThemeAdapter> update(final ThemeAdapter updatedInstance, final String[] columns){
            return update(updatedInstance, columns, false);
        }

        public static Operation<ThemeAdapter> update(final ThemeAdapter updatedInstance, final String[] columns, final boolean silent) {
            return new Operation<ThemeAdapter>() {
                @Override
                public void execute(final Context context, OperationListener listener) {
                    executeBlocking(context);
                }

                @Override
                public ThemeAdapter executeBlocking(final Context context) {
                    // Writes the adapter's underlying instance and returns the same adapter
                    // object, so callers keep their reference.
                    db.update(schema, updatedInstance._getInstance(), columns);
                    ContentResolver resolver = context.getContentResolver();
                    // Silent updates still write the row, but cursors on CONTENT_URI are not told.
                    if(!silent){
                        resolver.notifyChange(Contract.CONTENT_URI, null);
                    }
                    return updatedInstance;
                }
            };
        }

        public static void updateWhere(Schema_v1.Theme updatedInstance){

        }

        public static void updateByTemplate(Schema_v1.Theme updatedInstance){

        }

        public static void createOrUpdate(Schema_v1.Theme updatedInstance){

        }

        public static Operation<ThemeAdapter> delete(final Schema_v1.Theme instance){
            return delete(instance, new OperationMetadata());
        }

        public static Operation<ThemeAdapter> delete(final Schema_v1.Theme instance, final OperationMetadata metadata){
            return new Operation<ThemeAdapter>() {
                @Override
                public void execute(final Context context, OperationListener listener) {
                    executeBlocking(context);
                }

                @Override
                public ThemeAdapter executeBlocking(final Context context) {
                    // Always notifies after the delete. The returned adapter wraps the instance
                    // passed in, which no longer has a row.
                    db.delete(schema, instance, metadata);
                    ContentResolver resolver = context.getContentResolver();
                    resolver.notifyChange(Contract.CONTENT_URI, null);
                    return new ThemeAdapter(instance);
                }
            };
        }

        public static Operation<ThemeAdapter> deleteById(final String tid){
            return new Operation<ThemeAdapter>() {
                @Override
                public void execute(Context context, OperationListener listener) {
                    executeBlocking(context);
                }

                @Override
                public ThemeAdapter executeBlocking(Context context) {
                    // Only tid is set on this placeholder. The adapter returned below carries no
                    // other data from the deleted row.
                    Schema_v1.Theme temp = new Schema_v1.Theme();
                    temp.tid = tid;
                    ContentValues cv = schema.getContentValues(temp, new String[]{Contract.TID});
                    String where = schema.getPrimWhere(cv);
                    db.delete(schema, where);
                    ContentResolver resolver = context.getContentResolver();
                    resolver.notifyChange(Contract.CONTENT_URI, null);
                    return new ThemeAdapter(temp);
                }
            };
        }

        public static Operation<ThemeAdapter> deleteWhere(final Query q) {
            return new Operation<ThemeAdapter>() {
                @Override
                public void execute(Context context, OperationListener listener) {
                    executeBlocking(context);
                }

                @Override
                public ThemeAdapter executeBlocking(final Context context) {
                    // Like getWhere, this overwrites the table of the Query passed in.
                    q.setTable(__name__);
                    db.delete(q);
                    ContentResolver resolver = context.getContentResolver();
                    resolver.notifyChange(Contract.CONTENT_URI, null);
                    // No entity is returned for a delete by query.
                    return null;
                }
            };
        }

        public static void deleteByTemplate(Schema_v1.Theme updatedInstance){

        }

        public static final Operation<ThemeAdapter> deleteAll(){
            return new Operation<ThemeAdapter>() {
                @Override
                public void execute(Context context, OperationListener listener) {
                    executeBlocking(context);
                }

                @Override
                public ThemeAdapter executeBlocking(final Context context) {
                    // Unlike the other deletes, this sends no notifyChange, and the result is
                    // always null.
                    db.deleteAll(schema);
                    return null;
                }
            };
        }

        public static final class Contract {
            /**
             * Every notification and every cursor registration in this class uses this URI.
             * Changing it detaches open cursors from future changes.
             */
            public static final Uri CONTENT_URI = Uri.parse("content://com.brilalia.autobeat.provider/themes");

            /**
             * Column names must match the stored columns exactly, including the mixed-case ones
             * such as autoSaved and parentTheme.
             */
            public static final String TABLE_NAME = "themes";
            public static final String TID = "tid";
            public static final String NAME = "name";
            public static final String AUTHOR = "author";
            public static final String FONT = "font";
            public static final String BACKGROUND = "background";
            public static final String TEXT_COLOR = "text_color";
            public static final String ACCENT = "accent";
            public static final String DATE_ADDED = "date_added";
            public static final String DATE_MODIFIED = "date_modified";
            public static final String AUTOSAVED = "autoSaved";
            public static final String TOOLBAR_BACKGROUND = "toolbar_background";
            public static final String NAVBAR_BACKGROUND = "navbar_background";

            public static final String PLAYER_BACKGROUND = "player_background";
            public static final String PLAYER_SEEKBAR = "player_seekbar";
            public static final String PLAYER_TEXT = "player_text";
            public static final String PLAYER_CONTROLS = "player_controls";
            public static final String DYNAMICPLAYERCOLOR = "dynamicPlayerColor";
            public static final String DYNAMICENTRYCOLORS = "dynamicEntryColors";
            public static final String ICON_COLOR = "icon_color";

            public static final String ENTRY_BACKGROUND = "entry_background";
            public static final String ENTRY_TEXT = "entry_text";
            public static final String ENTRY_IMAGE_BACKGROUND = "entry_image_background";

            public static final String TOOLBAR_ICONS = "toolbar_icons";
            public static final String NAVBAR_TEXT = "navbar_text";
            public static final String PARENTTHEME = "parentTheme";

            public static final String MINI_PLAYER_BACKGROUND = "mini_player_background";
            public static final String MINI_PLAYER_TEXT = "mini_player_text";
            public static final String MINI_PLAYER_CONTROLS = "mini_player_controls";
        }
    }
}
