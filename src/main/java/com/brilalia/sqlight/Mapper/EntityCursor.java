/*
 * Cursor wrapper that turns the current row into a typed entity through a SQLiteMapper built for
 * the entity class, and adds list, lookup and JSON helpers on top. Each helper that scans all rows
 * first saves the wrapped cursor's position, walks from -1 to the end and moves back, so callers
 * keep their place. getFirstEntity differs and leaves the cursor on row 0.
 */
package com.brilalia.sqlight.Mapper;

import android.database.Cursor;
import android.database.CursorWrapper;

import com.brilalia.sqlight.Mapper.Android.JSONMapping;
import com.brilalia.sqlight.Mapper.Android.SQLiteMapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EntityCursor<T> extends CursorWrapper implements TypedCursor<T> {
    protected final SQLiteMapper<T> mapper;

    /**
     * Maps the current row, then hands it to converter to produce a type the caller chooses.
     */
    public <M> M getEntity(IConverter<T> converter) {
        return converter.convert(this.getEntity());
    }

    public interface IConverter<T> {
        <M> M convert(T entity);
    }

    public EntityCursor(Cursor c, Class<T> entityType) {
        super(c);

        mapper = MappingsGenerator.generateSQLiteMapper(entityType);
    }

    /**
     * Used by ListCursor to wrap an inner ListCursor and reuse its mapper instead of generating
     * another.
     */
    protected EntityCursor(ListCursor<T> cursor) {
        super(cursor);
        mapper = cursor.mapper;
    }

    protected EntityCursor(Cursor cursor, SQLiteMapper<T> mapper) {
        super(cursor);
        this.mapper = mapper;
    }

    public T getFirstEntity() {
        // Returns null on an empty cursor without moving. Otherwise the cursor stays on row 0.
        if (this.getCount() <= 0)
            return null;

        this.moveToFirst();
        return this.getEntity();
    }

    public T getEntity() {
        // Reads the wrapped cursor's current row, so the cursor must sit on a valid row first.
        return mapper.toInstance(this.getWrappedCursor());
    }


    public JSONObject toJsonEntity() {
        JSONMapping mapping = new JSONMapping();

        // Writes the current entity's values into a fresh JSONMapping and returns its JSON object.
        return ((JSONMapping) mapper.toValues(this.getEntity(), mapping)).getJSON();
    }

    public JSONObject toJSON() {

        JSONObject result = new JSONObject();
        JSONArray items = new JSONArray();

        // Always true, so toJSON closes this cursor after building {"items": [...]}, and the
        // cursor cannot be read afterwards.
        boolean closeCursor = true;

        Cursor cursor = getWrappedCursor();

        int position = cursor.getPosition();

        cursor.moveToPosition(-1);

        while (cursor.moveToNext()) {
            items.put(toJsonEntity());
        }

        cursor.moveToPosition(position);


        try {
            result.put("items", items);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (closeCursor) {
            this.close();
        }

        return result;
    }

    /**
     * Returns null for a closed cursor, an out-of-range pos or an IllegalStateException while
     * moving. Otherwise it maps that row and moves back.
     */
    public T getEntity(int pos) {
        T result = null;
        Cursor cursor = this.getWrappedCursor();

        if (cursor.isClosed()) {
            return result;
        }
        int last_pos = cursor.getPosition();

        try {
            if (!cursor.moveToPosition(pos)) {
                cursor.moveToPosition(last_pos);
                return result;
            }
        } catch (IllegalStateException ise) {
            return result;
        }
        result = this.getEntity();
        cursor.moveToPosition(last_pos);

        return result;
    }


    public interface IFilter<T> {
        boolean predicate(T entity, T entity2);
    }

    /**
     * Linear scan that stops at the first row for which predicate(entity, row) is true. The
     * position is restored on both exits.
     */
    public boolean contains(T entity, IFilter<T> predicate) {
        Cursor cursor = this.getWrappedCursor();

        int position = cursor.getPosition();

        cursor.moveToPosition(-1);

        while (cursor.moveToNext()) {
            T entity2 = this.getEntity();

            if (predicate.predicate(entity, entity2)) {
                cursor.moveToPosition(position);
                return true;
            }
        }
        cursor.moveToPosition(position);
        return false;
    }

    public List<T> toList() {
        return toList(false);
    }

    public List<T> toListAndClose() {
        return toList(true);
    }

    /**
     * Collects every row in order. With shouldClose true, the cursor is closed once the list is
     * built.
     */
    public List<T> toList(boolean shouldClose) {
        List<T> result = new ArrayList<>();
        Cursor cursor = this.getWrappedCursor();

        int position = cursor.getPosition();

        cursor.moveToPosition(-1);

        while (cursor.moveToNext()) {
            result.add(this.getEntity());
        }

        cursor.moveToPosition(position);

        if (shouldClose)
            this.close();

        return result;
    }
}
