/*
 * Implements IVector with a declared length kept apart from a HashMap of entries, so memory
 * follows the puts rather than the size; an id string travels along.
 */
package com.brilalia.autobeat.utils.Datastructures;

import java.util.HashMap;
import java.util.Map;

/**
 * Stores only the values that were put; every other index reads as 0.
 */
public class SparseVector implements IVector {
    private final int size;
    private final Map<Integer, Double> values = new HashMap<>();
    private String id;

    public SparseVector(int size) {
        this.size = size;
    }

    /**
     * A second put at an index replaces its value; putting 0 still stores an entry.
     */
    public void put(int index, double value) {
        values.put(index, value);
    }

    @Override
    public double get(int index) {
        Double value = values.get(index);
        return value == null ? 0 : value;
    }

    @Override
    public double getSize() {
        return size;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getId() {
        return id;
    }
}
