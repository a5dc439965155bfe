/*
 * Exposes an in-memory list as an EntityCursor. The list is written into a MatrixCursor whose
 * columns are the mapper's field names, so plain Cursor reads see the mapped values. The entity
 * methods instead return the list's own objects by position.
 */
package com.brilalia.sqlight.Mapper;

import android.database.MatrixCursor;

import com.brilalia.sqlight.Mapper.Android.SQLiteMapper;
import com.brilalia.sqlight.Utils.Logg;

import java.util.List;
import java.util.Set;

public class ListCursor<T> extends EntityCursor<T> {
    private final List<T> elements;

    public ListCursor(List<T> elements, Class<T> entityType) {
        // newListCursor builds an inner ListCursor over the MatrixCursor, and this one wraps it
        // and takes its mapper.
        super(newListCursor(elements, entityType));

        this.elements = elements;
    }

    private static <T> ListCursor<T> newListCursor(List<T> elements, Class<T> entityType) {
        SQLiteMapper<T> _mapper = MappingsGenerator.generateSQLiteMapper(entityType);

        Set<String> _fields = _mapper.getFieldNames();

        String[] f_arr = _fields.toArray(new String[_fields.size()]);

        MatrixCursor mc = new MatrixCursor(f_arr);

        return new ListCursor<>(mc, elements, _mapper);
    }

    private ListCursor(MatrixCursor cursor, List<T> elements, SQLiteMapper<T> mapper) {
        super(cursor, mapper);

        for (T element : elements) {
            cursor.addRow(mapper.getSqlValues(element));
        }

        this.elements = elements;
    }

    @Override
    public T getEntity() {
        int pos = getPosition();

        // Guards the past-the-end position by logging and returning null.
        if (pos >= elements.size()) {
            Logg.e(new Throwable(), "invalid cursor request");
            return null;
        }

        return elements.get(pos);
    }


    @Override
    public T getEntity(int pos) {
        return pos < 0 || elements.size() <= pos ? null : elements.get(pos);
    }
}
