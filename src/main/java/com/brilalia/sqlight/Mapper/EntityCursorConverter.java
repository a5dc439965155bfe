/*
 * Wraps a TypedCursor of T and presents it as a TypedCursor of M by passing each entity through
 * the subclass's convert. Position moves go to the same inner cursor. While useCaching is true,
 * converted rows are cached by position, so revisiting a row returns the same M object.
 */
package com.brilalia.sqlight.Mapper;

import android.database.CursorWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class EntityCursorConverter<T, M> extends CursorWrapper implements TypedCursor<M> {
    private final TypedCursor<T> cursor;
    /**
     * Keyed by row position and set to null on close.
     */
    HashMap<Integer, M> cache = new HashMap<>();
    boolean useCaching = true;


    public EntityCursorConverter(TypedCursor<T> typedCursor) {
        super(typedCursor);
        this.cursor = typedCursor;
    }

    public TypedCursor<T> getCursor() {
        return this.cursor;
    }

    public abstract M convert(T entity);

    public M getEntity() {
        int currentPos = cursor.getPosition();

        if (useCaching) {
            if (cache.containsKey(currentPos))
                return cache.get(currentPos);
        }

        M result;
        T entity = cursor.getEntity();

        // A null entity is not cached, so later calls for that row try the conversion again.
        if (entity == null) {
            return null;
        }
        if (useCaching) {
            result = convert(entity);
            cache.put(currentPos, result);
        } else {
            result = convert(entity);
        }

        return result;
    }

    /**
     * Converts the row at pos without reading or filling the cache.
     */
    public M getEntity(int pos) {
        T entity = this.cursor.getEntity(pos);

        if (entity == null)
            return null;

        return convert(entity);
    }

    /**
     * Reads row 0 through getEntity(pos) and does not leave the cursor there, unlike
     * EntityCursor.getFirstEntity.
     */
    public M getFirstEntity() {
        return getEntity(0);
    }

    public List<M> toList() {
        List<M> result = new ArrayList<>();

        int position = this.cursor.getPosition();
        this.cursor.moveToPosition(-1);

        while (this.cursor.moveToNext()) {
            result.add(getEntity());
        }

        this.cursor.moveToPosition(position);
        return result;
    }


    public List<M> toListAndClose() {
        List<M> result = toList();

        close();

        return result;

    }

    /**
     * The JSON comes from the unconverted T entity, not from M. Any inner cursor other than an
     * EntityCursor gives null.
     */
    public JSONObject getJsonEntity() {
        return cursor instanceof EntityCursor ? ((EntityCursor) cursor).toJsonEntity() : null;
    }

    public JSONObject toJSON() {
        // Defaults to closing the cursor after the items are built.
        return toJSON(false, true);
    }

    @Deprecated
    public JSONObject toJSON(boolean convertDeep, boolean closeAfter) {
        JSONObject result = new JSONObject();
        JSONArray items = new JSONArray();

        int position = cursor.getPosition();

        cursor.moveToPosition(-1);

        while (cursor.moveToNext()) {
            items.put(getJsonEntity());
        }

        cursor.moveToPosition(position);


        try {
            result.put("items", items);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (closeAfter) {
            this.close();
        }

        return result;
    }

    @Override
    public void close() {
        super.close();
        this.cache = null;
    }
}
