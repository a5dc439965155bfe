/*
 * Adapts an org.json JSONObject to IMapping, so Mapper can write an entity into JSON and read one
 * back; the object starts empty, is filled through the put methods and is exposed by getJSON.
 */
package com.brilalia.sqlight.Mapper.Android;

import com.brilalia.sqlight.Mapper.IMapping;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads and writes the keys of a JSONObject. A missing key reads as the type's default.
 */
public class JSONMapping implements IMapping {
    private final JSONObject json = new JSONObject();

    public JSONObject getJSON() {
        return json;
    }

    @Override
    public int getInt(String key) {
        return json.optInt(key);
    }

    @Override
    public long getLong(String key) {
        return json.optLong(key);
    }

    @Override
    public double getDouble(String key) {
        // optDouble alone would give NaN for a missing key; 0 matches the other getters.
        return json.optDouble(key, 0);
    }

    @Override
    public String getString(String key) {
        // isNull is true both for a missing key and for JSONObject.NULL, so both read as null
        // instead of a string.
        return json.isNull(key) ? null : json.optString(key);
    }

    @Override
    public boolean getBoolean(String key) {
        return json.optBoolean(key);
    }

    @Override
    public void put(String key, int value) {
        putValue(key, value);
    }

    @Override
    public void put(String key, long value) {
        putValue(key, value);
    }

    @Override
    public void put(String key, double value) {
        putValue(key, value);
    }

    @Override
    public void put(String key, boolean value) {
        putValue(key, value);
    }

    @Override
    public void put(String key, String value) {
        putValue(key, value);
    }

    private void putValue(String key, Object value) {
        try {
            // put with a null String removes the key; a NaN or infinite double makes json.put
            // throw, which is rethrown unchecked.
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
