/*
 * Indexes values by the suffixes of their keys in a ternary Trie, storing small integer ids in the
 * trie and mapping the ids back to values on the way out. store gives each value an id and puts
 * each suffix of three or more characters under that id. query finds, for each search key, every
 * stored suffix that begins with it, then intersects the value sets across keys.
 */
package com.brilalia.Search;

import com.brilalia.StringUtils.StringPerformance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class SuffixTrieIndex<V> implements ISearchIndex<String, V> {
    private static final int MINLENGTH = 3;
    private HashMap<V, Integer> key_map = new HashMap<>();
    private HashMap<Integer, V> lookup = new HashMap<>();
    private int counter = 0;
    private Trie index = new Trie<V>();

    /**
     * Ids start at 1 and each distinct value, by equals and hashCode, gets one id, kept in both
     * maps so lookups work in either direction.
     */
    private int getIdForObj(V obj) {
        int id;
        if (key_map.containsKey(obj)) {
            id = key_map.get(obj);
        } else {
            ++counter;
            key_map.put(obj, counter);
            lookup.put(counter, obj);
            id = counter;
        }
        return id;
    }

    @Override
    public void store(List<String> keys, V obj) {
        for (String key : keys) {

            int id = getIdForObj(obj);
            List<String> suffixes = StringPerformance.createSuffixesFor(key, MINLENGTH);
            for (String suffix : suffixes) {
                index.put(suffix, id);
            }
        }
    }

    private List<V> getValuesFromNodes(Iterable<Trie<Integer>.Node> nodeResultSet) {
        HashSet<V> resultSet = new HashSet<>();
        for (Trie<Integer>.Node n : nodeResultSet) {
            for (int p : n.values) {
                resultSet.add(lookup.get(p));
            }
        }
        return new ArrayList<>(resultSet);
    }

    @Override
    public List<V> query(List<String> keys) {
        HashSet<V> resultSet = new HashSet<>();
        // With an empty key list the loop never runs and the result is an empty list.
        boolean first = true;
        for (String key : keys) {
            Iterable<Trie<Integer>.Node> nodeResultSet = index.getAll(key);
            // The first key's matches fill the running set; each later key narrows the results
            // to values matching every key.
            if (first) {
                resultSet.addAll(getValuesFromNodes(nodeResultSet));
                first = false;
            } else {
                resultSet.retainAll(getValuesFromNodes(nodeResultSet));
            }
        }
        return new ArrayList<>(resultSet);
    }
}
