/*
 * Ranks string keys by their integer values into a new ordered map.
 */
package com.brilalia.autobeat.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HashmapUtils {
    /**
     * Returns a new map ordered by value, highest first; the given map is not changed.
     */
    public static Map<String, Integer> sortByComparator(Map<String, Integer> unsorted) {
        List<Map.Entry<String, Integer>> entries = new ArrayList<>(unsorted.entrySet());
        // Comparing b to a reverses natural order: {x=1, y=3} yields y then x; equal values keep
        // their prior iteration order because Collections.sort is stable.
        Collections.sort(entries, new Comparator<Map.Entry<String, Integer>>() {
            @Override
            public int compare(Map.Entry<String, Integer> a, Map.Entry<String, Integer> b) {
                return b.getValue().compareTo(a.getValue());
            }
        });
        // LinkedHashMap keeps insertion order, which here is the sorted order.
        Map<String, Integer> sorted = new LinkedHashMap<>();
        for (Map.Entry<String, Integer> entry : entries) {
            sorted.put(entry.getKey(), entry.getValue());
        }
        return sorted;
    }
}
