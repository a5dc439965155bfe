/*
 * Collects the definition of one database: its name, version, table schemas and raw view and
 * trigger SQL strings. Each add and setter call returns the same object, so calls can be chained.
 * getPath yields the name, prefixed by debugPath when debug mode is on. Lookups by table name scan
 * the list in order, so with duplicate names the first one wins.
 */
package com.brilalia.sqlight;

import java.util.ArrayList;
import java.util.List;

public class DatabaseSchema {
    public List<TableSchema> tables = new ArrayList<>();
    public List<String> views = new ArrayList<>();
    public List<String> triggers = new ArrayList<>();
    public String name;
    public String debugPath;
    public boolean debugMode;
    public int version;

    public DatabaseSchema(String name, int version) {
        this.name = name;
        this.version = version;
    }

    public DatabaseSchema addTable(TableSchema s) {
        tables.add(s);
        return this;
    }

    public DatabaseSchema addView(String viewQuery) {
        views.add(viewQuery);
        return this;
    }

    public DatabaseSchema addTrigger(String triggerQuery) {
        triggers.add(triggerQuery);
        return this;
    }

    public DatabaseSchema setDebugPath(String path) {
        debugPath = path;
        return this;
    }

    public DatabaseSchema debugMode(boolean isDebugMode) {
        debugMode = isDebugMode;
        return this;
    }

    public String getPath() {
        // Plain concatenation: a debug path "/tmp/" and name "app.db" give "/tmp/app.db", so
        // debugPath must end with its own separator.
        return debugMode ? debugPath + name : name;
    }

    public boolean hasTable(String name) {
        for (TableSchema table : tables)
            if (table.getName().equals(name))
                return true;

        return false;
    }

    public TableSchema table(String name) {
        for (TableSchema table : tables)
            if (table.getName().equals(name))
                return table;

        // Unlike hasTable, a missing name is an error here, so callers unsure of a name can check
        // hasTable first.
        throw new IllegalArgumentException("table with name " + name + " was not found in schema");
    }
}
