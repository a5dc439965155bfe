package com.brilalia.sqlight;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.v4.os.CancellationSignal;

import com.brilalia.sqlight.Generator.SchemaGenerator;
import com.brilalia.sqlight.Mapper.EntityCursor;
import com.brilalia.sqlight.Queries.Query;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An SQLite database built from a schema class S (annotated with
 * {@link com.brilalia.Annotations.Database}). On creation it makes every table with its index, then
 * the views and triggers. Writes tell the callback registered for their table, unless their
 * metadata is silent.
 */
public class Database<S> implements IDatabase {

    private final DatabaseSchema schema;
    private final SQLiteOpenHelper helper;
    private final Map<String, IDatabaseCallback> callbacks = new HashMap<>();

    public Database(Context context, Class<S> schemaClass, String debugPath, boolean useDebugPath) {
        schema = new SchemaGenerator<>().generateDb(schemaClass)
                .setDebugPath(debugPath)
                .debugMode(useDebugPath);

        helper = new SQLiteOpenHelper(context, schema.getPath(), null, schema.version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                create(db);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // every statement is "if not exists", so this adds what the new schema lacks
                create(db);
            }
        };
    }

    private void create(SQLiteDatabase db) {
        for (TableSchema table : schema.tables) {
            db.execSQL(table.getCreateQuery());
            db.execSQL(table.getCreateIndexQuery());
        }
        for (String view : schema.views) {
            db.execSQL(view);
        }
        for (String trigger : schema.triggers) {
            db.execSQL(trigger);
        }
    }

    /**
     * The schema's name without a ".db" ending, e.g. "AutoBeatV5" for "AutoBeatV5.db".
     */
    public String getDatabseSimpleName() {
        return schema.name.endsWith(".db") ? schema.name.substring(0, schema.name.length() - 3) : schema.name;
    }

    public SQLiteDatabase getRawAccess() {
        return helper.getWritableDatabase();
    }

    public boolean hasTable(String table) {
        return schema.hasTable(table);
    }

    public <T> TableSchema<T> getTableSchema(String table) {
        return schema.table(table);
    }

    public void registerCallback(String table, IDatabaseCallback callback) {
        callbacks.put(table, callback);
    }

    /* ## WRITE ############################################################################## */

    /**
     * Rows whose key already exists are left as they are.
     */
    public <T> void insert(TableSchema<T> table, T item, OperationMetadata metadata) {
        ContentValues values = table.getContentValues(item);
        values.put(TableSchema.INSERT_ID_COLUMN, metadata.operationId);
        getRawAccess().insertWithOnConflict(table.getName(), null, values, SQLiteDatabase.CONFLICT_IGNORE);

        if (!metadata.silent)
            onInsert(table, Collections.singletonList(item), metadata);
    }

    public <T> void insert(TableSchema<T> table, List<T> items, OperationMetadata metadata) {
        SQLiteDatabase db = getRawAccess();
        db.beginTransaction();
        try {
            for (String query : table.getBulkInsertQueries(metadata.operationId, items)) {
                db.execSQL(query);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        if (!metadata.silent)
            onInsert(table, items, metadata);
    }

    /**
     * Writes the given columns of the row with item's key. Without columns the whole row is
     * written, and made when it is missing.
     */
    public <T> void update(TableSchema<T> table, T item, String[] columns) {
        if (columns == null) {
            getRawAccess().insertWithOnConflict(table.getName(), null, table.getContentValues(item), SQLiteDatabase.CONFLICT_REPLACE);
        } else {
            ContentValues key = table.getContentValues(item, table.getPrimary());
            getRawAccess().update(table.getName(), table.getContentValues(item, columns), keyWhere(table), keyArgs(table, key));
        }

        IDatabaseCallback callback = callbacks.get(table.getName());
        if (callback != null)
            callback.onUpdate(Collections.singletonList(item), columns);
    }

    /**
     * Updates the row with the key held in values; returns the number of rows changed.
     */
    public int update(TableSchema table, ContentValues values) {
        return getRawAccess().update(table.getName(), values, keyWhere(table), keyArgs(table, values));
    }

    public <T> void delete(TableSchema<T> table, T item, OperationMetadata metadata) {
        ContentValues key = table.getContentValues(item, table.getPrimary());
        getRawAccess().delete(table.getName(), keyWhere(table), keyArgs(table, key));

        IDatabaseCallback callback = callbacks.get(table.getName());
        if (callback != null && !metadata.silent)
            callback.onDelete(Collections.singletonList(item), metadata);
    }

    public <T> void delete(TableSchema<T> table, String where) {
        deleteRows(table, where, null);
    }

    public void delete(Query q) {
        deleteRows(schema.table(q.getTable()), q.selection, q.selectionArgs);
    }

    public <T> void deleteAll(TableSchema<T> table) {
        deleteRows(table, null, null);
    }

    /**
     * When a callback is registered for the table, the rows are read before they are deleted, so
     * it is told which rows went.
     */
    private <T> void deleteRows(TableSchema<T> table, String where, String[] args) {
        IDatabaseCallback callback = callbacks.get(table.getName());
        List<T> deleted = null;
        if (callback != null) {
            Query q = Query.newQuery(table.getName()).select(where, args);
            deleted = new EntityCursor<>(queryRaw(q), table.getKlazz()).toListAndClose();
        }

        getRawAccess().delete(table.getName(), where, args);

        if (callback != null)
            callback.onDelete(deleted, new OperationMetadata());
    }

    private <T> void onInsert(TableSchema<T> table, List<T> items, OperationMetadata metadata) {
        IDatabaseCallback callback = callbacks.get(table.getName());
        if (callback != null)
            callback.onInsert(items, metadata);
    }

    /**
     * "a = ? and b = ?" over the table's primary columns.
     */
    private static String keyWhere(TableSchema table) {
        List<String> parts = new ArrayList<>();
        for (Object column : table.getPrimary()) {
            parts.add(column + " = ?");
        }
        return android.text.TextUtils.join(" and ", parts);
    }

    private static String[] keyArgs(TableSchema table, ContentValues key) {
        List<String> primary = table.getPrimary();
        String[] args = new String[primary.size()];
        for (int i = 0; i < args.length; i++) {
            args[i] = key.getAsString(primary.get(i));
        }
        return args;
    }

    /* ## READ ############################################################################### */

    public <T> EntityCursor<T> query(Query q) {
        return query(q, null);
    }

    /**
     * Rows are mapped to the entity class of the table named by q.getSchema().
     */
    public <T> EntityCursor<T> query(Query q, CancellationSignal cs) {
        TableSchema<T> table = schema.table(q.getSchema());
        return new EntityCursor<>(queryRaw(q, cs), table.getKlazz());
    }

    /**
     * Queries a view (or any table) and maps its rows to klazz.
     */
    public <T> EntityCursor<T> queryView(Query q, CancellationSignal cs, Class<T> klazz) {
        return new EntityCursor<>(queryRaw(q, cs), klazz);
    }

    public Cursor queryRaw(Query q) {
        return queryRaw(q, null);
    }

    @Override
    public Cursor queryRaw(Query q, CancellationSignal cs) {
        android.os.CancellationSignal signal = cs == null ? null : (android.os.CancellationSignal) cs.getCancellationSignalObject();
        return getRawAccess().query(q.distinct, q.getTable(), q.projection, q.selection, q.selectionArgs,
                q.groupBy, q.having, q.orderBy, q.limit, signal);
    }
}
