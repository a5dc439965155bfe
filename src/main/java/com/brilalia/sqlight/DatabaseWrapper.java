/*
 * Keeps one process-wide registry that maps identifiers to Database objects, and stores table
 * callbacks so each one reaches every matching database, whether the database was registered
 * before or after it. init stores a database under its simple name, plus an optional alias, then
 * replays the stored callbacks onto the tables that database has. registerCallback stores the
 * callback and pushes it to the databases already stored. getDb throws until a matching init has
 * run.
 */
package com.brilalia.sqlight;

import java.util.HashMap;
import java.util.Map;

public class DatabaseWrapper {
    private static final DatabaseWrapper instance = new DatabaseWrapper();
    /**
     * There is one entry per table name, so registering again for the same table replaces the
     * stored callback.
     */
    HashMap<String, IDatabaseCallback> callbacks = new HashMap<>();
    private Map<String, Database> dbs;

    public static DatabaseWrapper getInstance() {
        return instance;
    }

    private DatabaseWrapper() {

    }

    public void init(Database db) {
        init(null, db);
    }

    public void init(String name, Database db) {
        if (dbs == null)
            dbs = new HashMap<>();

        String db_name = db.getDatabseSimpleName();

        // ignore if we already have init with specific name, don't reinit because it will distroy the callbacks
        if (!dbs.containsKey(db_name)) {
            // A second init with the same simple name is skipped entirely, so an alias passed at
            // that point is never stored.
            dbs.put(db_name, db);

            if (name != null)
                dbs.put(name, db);

            // restore registered callbacks
            for (Map.Entry<String, IDatabaseCallback> entry : callbacks.entrySet()) {
                String tableName = entry.getKey();
                IDatabaseCallback callback = entry.getValue();
                if (db.hasTable(tableName))
                    db.registerCallback(tableName, callback);
            }
        }
    }

    public Database getDb(String identifier) {
        if (dbs == null)
            throw new IllegalStateException("database wrapper not initialized - call init(String id, Database db) first");

        Database db = dbs.get(identifier);

        // The same message also covers an identifier that was never passed to init.
        if (db == null)
            throw new IllegalStateException("database wrapper not initialized - call init(String id, Database db) first");

        return db;
    }

    public void registerCallback(String table, IDatabaseCallback callback) {
        callbacks.put(table, callback);

        if (dbs != null)
        for (Database database : dbs.values()) {
            if (database.hasTable(table))
                database.registerCallback(table, callback);
        }
    }

    public boolean isInitialized(String dbName) {
        return dbs != null && dbs.containsKey(dbName);
    }
}
