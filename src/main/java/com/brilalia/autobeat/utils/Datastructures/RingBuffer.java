/*
 * Fixed-capacity buffer that, once full, overwrites its oldest slot by writing at the running
 * count modulo the limit.
 */
package com.brilalia.autobeat.utils.Datastructures;

import java.util.ArrayList;
import java.util.List;

public class RingBuffer<T> {

    int size = 10;
    int pos = 0;
    ArrayList<T> buffer = new ArrayList<>();

    public RingBuffer(int limit) {
        this.size = limit;
    }


    public void add(T el) {
        // With limit 3, the fourth add lands on index 0.
        int new_pos = pos++ % size;
        if (new_pos < buffer.size()) {
            buffer.set(new_pos, el);
        } else {
            buffer.add(new_pos, el);
        }
    }

    public int size() {
        return pos % size;
    }

    public List<T> getBuffer() {
        return buffer;
    }
}
