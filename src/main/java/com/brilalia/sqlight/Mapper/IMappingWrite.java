/*
 * Write side of a key-value mapping, with one put overload per supported value type.
 */
package com.brilalia.sqlight.Mapper;

public interface IMappingWrite {
    void put(String key, int value);

    void put(String key, long value);

    void put(String key, double value);

    void put(String key, boolean value);

    void put(String key, String value);
}
