/*
 * Counts trimmed term occurrences in a HashMap and lists the first n terms in the order
 * HashmapUtils.sortByComparator returns.
 */
package com.brilalia.autobeat.utils.NL;

import com.brilalia.autobeat.utils.HashmapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TermCounter {

    private HashMap<String, Integer> counter = new HashMap<>();

    public TermCounter() {
    }

    public int count(String term) {
        // Only the stored key is trimmed; a null term is counted under a null key.
        if (term != null) {
            term = term.trim();
        }
        int currentValue = getCount(term);
        counter.put(term, currentValue + 1);
        // Returns the count before this increment, e.g. 0 for a first sighting.
        return currentValue;
    }

    public int getCount(String term) {
        // No trimming here, so " new" reads 0 even after "new" was counted.
        return !counter.containsKey(term) ? 0 : counter.get(term);
    }

    public Set<String> getTerms() {
        return counter.keySet();
    }

    public List<String> getSortedList() {
        return null;
    }

    public List<String> getTop(int n) {
        Map<String, Integer> sorted = HashmapUtils.sortByComparator(counter);
        List<String> top = new ArrayList<>();
        int i = 0;
        for (java.util.Map.Entry<String, Integer> stringIntegerEntry : sorted.entrySet()) {
            // Checks before incrementing, so at most n keys are added; n of 0 or less gives an
            // empty list.
            if (i++ >= n) {
                break;
            }

            top.add(stringIntegerEntry.getKey());

        }
        return top;
    }

}
