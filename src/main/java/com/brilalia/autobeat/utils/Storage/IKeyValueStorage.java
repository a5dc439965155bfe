/*
 * Declares a key-value store that holds raw strings and typed objects, where typed objects are
 * read back by their class.
 */
package com.brilalia.autobeat.utils.Storage;

public interface IKeyValueStorage<K, V> {

    void put(String key, String val);

    void put(K key, V obj);

    public String get(String key);

    public V get(K key, Class<V> objClass);

    public boolean delete(String key);



}
