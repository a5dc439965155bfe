/*
 * Intersects sets in place by calling retainAll on the first set given and returning that set, so
 * the callers' sets are changed.
 */
package com.brilalia.Set;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class SetPerformance {

    @Deprecated
    public static Set intersection(Set small, Set big) {
        small.retainAll(big);
        return small;
    }

    @Deprecated
    public static Set intersection(Set... sets) {
        if (sets.length <= 0) {
            return null;
        } else {
            Set result = sets[0];
            for (int i = 1; i < sets.length; i++) {
                result.retainAll(sets[i]);
            }
            return result;
        }
    }

    /**
     * Removes the first set from the caller's list and returns an empty HashSet for an empty list.
     * It returns the first empty set it meets as soon as it meets one.
     */
    public static <V> Set intersection(ArrayList<Set<V>> sets) {
        if (sets.size() <= 0) {
            return new HashSet();
        } else {
            Set result = sets.remove(0);
            if (result.size() == 0) {
                return result;
            }
            for (Set<V> s : sets) {
                if (s.size() == 0) {
                    result = s;
                    break;
                }
                result.retainAll(s);
            }
            return result;
        }
    }
}
