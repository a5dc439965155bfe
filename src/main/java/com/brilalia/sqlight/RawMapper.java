/*
 * Gives overridable defaults: map returns null, and the two-argument map leaves the instance
 * unchanged.
 */
package com.brilalia.sqlight;

import com.brilalia.sqlight.Mapper.Android.SQLiteMapping;

public class RawMapper<T> {
    public T map(SQLiteMapping cursor) {
        return null;
    }

    public void map(T instance, SQLiteMapping cursor) {

    }
}
