package com.brilalia.resynclib.utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ListUtils {

    public interface Predicate<T> {
        boolean evaluate(T item);
    }

    /**
     * Moves the items that match out of source: they are removed from it and returned in their
     * order. SyncEngine's per-entity loop ends only because of this removal.
     */
    public static <T> List<T> extract(List<T> source, Predicate<T> predicate) {
        List<T> extracted = new ArrayList<>();
        Iterator<T> it = source.iterator();
        while (it.hasNext()) {
            T item = it.next();
            if (predicate.evaluate(item)) {
                extracted.add(item);
                it.remove();
            }
        }
        return extracted;
    }
}
