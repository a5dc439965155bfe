package com.brilalia.sqlight.Mapper.Android;

import android.content.ContentValues;
import android.database.Cursor;

import com.brilalia.sqlight.Mapper.IMapping;

/**
 * Reads values from the current row of a Cursor and writes them into ContentValues. A column the
 * cursor does not have reads as the type's default (null, 0 or false); booleans are stored as 1
 * and 0.
 */
public class SQLiteMapping implements IMapping {
    private final Cursor cursor;
    private final ContentValues values;

    public SQLiteMapping(ContentValues values) {
        this.values = values;
        this.cursor = null;
    }

    public SQLiteMapping(Cursor cursor) {
        this.cursor = cursor;
        this.values = new ContentValues();
    }

    public ContentValues getContentValues() {
        return values;
    }

    /**
     * The column index in the cursor, or -1 when there is no cursor, no such column or its value
     * is NULL.
     */
    private int index(String key) {
        if (cursor == null)
            return -1;
        int i = cursor.getColumnIndex(key);
        return i < 0 || cursor.isNull(i) ? -1 : i;
    }

    @Override
    public int getInt(String key) {
        int i = index(key);
        return i < 0 ? 0 : cursor.getInt(i);
    }

    @Override
    public long getLong(String key) {
        int i = index(key);
        return i < 0 ? 0 : cursor.getLong(i);
    }

    @Override
    public double getDouble(String key) {
        int i = index(key);
        return i < 0 ? 0 : cursor.getDouble(i);
    }

    @Override
    public String getString(String key) {
        int i = index(key);
        return i < 0 ? null : cursor.getString(i);
    }

    @Override
    public boolean getBoolean(String key) {
        return getInt(key) != 0;
    }

    @Override
    public void put(String key, int value) {
        values.put(key, value);
    }

    @Override
    public void put(String key, long value) {
        values.put(key, value);
    }

    @Override
    public void put(String key, double value) {
        values.put(key, value);
    }

    @Override
    public void put(String key, boolean value) {
        values.put(key, value ? 1 : 0);
    }

    @Override
    public void put(String key, String value) {
        values.put(key, value);
    }
}
