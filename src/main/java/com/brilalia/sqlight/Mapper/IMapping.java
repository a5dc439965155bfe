/*
 * Key-value store for entity fields that adds typed reads to the writes of IMappingWrite.
 */
package com.brilalia.sqlight.Mapper;

public interface IMapping extends IMappingWrite {

    int getInt(String key);

    long getLong(String key);

    double getDouble(String key);

    String getString(String key);

    boolean getBoolean(String key);
}
