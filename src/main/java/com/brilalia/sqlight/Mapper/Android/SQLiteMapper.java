/*
 * Converts between objects of type T and Android's SQLite types: outbound into ContentValues or a
 * positional value list, inbound from a Cursor. Each conversion wraps the ContentValues or Cursor
 * in a SQLiteMapping and hands it to the inherited Mapper logic, which is built from the class and
 * name-to-mapping table given at construction.
 */
package com.brilalia.sqlight.Mapper.Android;

import android.content.ContentValues;
import android.database.Cursor;

import com.brilalia.sqlight.Mapper.Mapper;
import com.brilalia.sqlight.Mapper.MappingsGenerator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SQLiteMapper<T> extends Mapper<T> {

    public SQLiteMapper(Class<T> clazz, Map<String, MappingsGenerator.Mapping> mappings) {
        super(clazz, mappings);
    }

    public ContentValues toContentValues(T instance) {
        // Uses all field names from getFieldNames as the column set.
        Iterable<String> columns = this.getFieldNames();
        return toContentValues(instance, columns);
    }

    public ContentValues toContentValues(T instance, Iterable<String> columns) {

        SQLiteMapping m = new SQLiteMapping(new ContentValues());
        // The result of toValues is cast back to SQLiteMapping so its ContentValues can be read
        // out.
        return ((SQLiteMapping) toValues(instance, m, columns)).getContentValues();
    }

    public List<Object> getSqlValues(T instance) {
        List<Object> values = new ArrayList<>();
        Iterable<String> fields = getFieldNames();
        for (String field : fields) {
            Object val = getValue(instance, field);
            // Booleans become integers, so true adds 1 and false adds 0; other values, null
            // included, are added unchanged, in getFieldNames order.
            if (val instanceof Boolean) {
                values.add(((Boolean) val) ? 1 : 0);
                continue;
            }
            values.add(val);
        }
        return values;
    }

    public T toInstance(Cursor cursor) {
        SQLiteMapping m = new SQLiteMapping(cursor);
        return super.toInstance(m);
    }

    public void toInstance(T instance, Cursor cursor) {
        SQLiteMapping m = new SQLiteMapping(cursor);
        super.toInstance(instance, m);
    }

    public T toInstance(Cursor cursor, Iterable<String> columns) {
        SQLiteMapping m = new SQLiteMapping(cursor);
        return super.toInstance(m, columns);
    }
}
