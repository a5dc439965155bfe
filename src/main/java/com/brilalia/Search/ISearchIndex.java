/*
 * Contract for an index that stores one value under several keys and returns the values found for
 * a list of query keys.
 */
package com.brilalia.Search;

import java.util.List;

public interface ISearchIndex<K,V> {
    void store(List<K> keys, V value);
    List<V> query(List<K> key);
}
