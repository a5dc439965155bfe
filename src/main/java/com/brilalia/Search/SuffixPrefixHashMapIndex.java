/*
 * Maps each prefix of two or more characters and each suffix of three or more characters of every
 * stored key to the values stored under it, all in one HashMap. A query expands each search key to
 * every indexed string that starts with it and collects those values. For search keys of three or
 * more characters it also intersects the exact hits. Only when that intersection is empty does it
 * fall back to the deduplicated union of the expanded hits.
 */
package com.brilalia.Search;

import com.brilalia.Set.SetPerformance;
import com.brilalia.StringUtils.StringPerformance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SuffixPrefixHashMapIndex<V> implements ISearchIndex<String, V> {
    private static final int MINLENGTH = 3;
    private static final int PREFIX_MINLENGTH = 2;

    private HashMap<String,List<V>> index = new HashMap<>();

    @Override
    public void store(List<String> keys, V obj) {
        // Key "hello" yields the prefixes he, hel, hell and hello, and the suffixes hello, ello
        // and llo; the full key appears in both lists, so the value is added twice to that one
        // bucket.
        ArrayList<String> key_suffixes_and_prefixes = new ArrayList<>();
        key_suffixes_and_prefixes.addAll(StringPerformance.createPrefixesFor(keys, PREFIX_MINLENGTH));
        key_suffixes_and_prefixes.addAll(StringPerformance.createSuffixesFor(keys, MINLENGTH));

        for (String key : key_suffixes_and_prefixes) {
            if (!index.containsKey(key)) index.put(key, new ArrayList<>());
            index.get(key).add(obj);
        }
    }

    /**
     * Scans every index key, so the cost grows with the size of the whole index; the key itself is
     * included when it is indexed.
     */
    private List<String> getExpandedKeys(String key) {
        ArrayList<String> expanded = new ArrayList<>();
        Set<String> keys = index.keySet();
        for (String k : keys) {
            if (k.startsWith(key)) {
                expanded.add(k);
            }
        }
        return expanded;
    }
    private List<String> getExpandedKeys(List<String> keys) {
        ArrayList<String> expanded = new ArrayList<>();
        for (String key : keys) {
            expanded.addAll(getExpandedKeys(key));
        }
        return expanded;
    }

    @Override
    public List<V> query(List<String> keys) {
        ArrayList<Set<V>> result_sets = new ArrayList<>();
        ArrayList<V> result_expanded = new ArrayList<>();

        for (String key : keys) {
            List<String> expanded_keys = getExpandedKeys(key);
            for (String k : expanded_keys) {
                if (index.containsKey(k)) result_expanded.addAll(index.get(k));
            }
            // Copied into a fresh HashSet because the intersection removes the first set from the
            // list and calls retainAll on the sets in place; the index buckets are left untouched.
            if (key.length() >= MINLENGTH) if (index.containsKey(key)) result_sets.add(new HashSet<>(index.get(key)));
        }

        Set intersection_all = SetPerformance.intersection(result_sets);
        List<V> result = null;

        if (intersection_all.isEmpty()) {
            HashSet<V> remove_duplicates = new HashSet<>(result_expanded);
            result = new ArrayList<>(remove_duplicates);
        } else {
            result = new ArrayList(intersection_all);
        }

        return result;
    }
}
