/*
 * Mode that wraps around: moving past either end of a non-empty list jumps to the other end.
 */
package com.brilalia.Queue.Mode;

import java.util.List;

public class RepeatAll<T> extends ModeBase<T> {

    @Override
    public int getType() {
        return ModeType.REPEAT_ALL;
    }

    @Override
    public ModeBase toShuffle() {
        return new Shuffle<>();
    }

    @Override
    public ModeBase toRepeat() {
        return new RepeatOne<>();
    }

    @Override
    public boolean hasNext(List queue) {
        return !queue.isEmpty();
    }

    @Override
    public boolean hasPrevious(List queue) {
        return !queue.isEmpty();
    }

    @Override
    public T next(List<T> queue) {
        // Past the end wraps to index 0, so at position 2 of 3 items next returns item 0; an empty
        // list gives null.
        return !super.hasNext(queue) ? queue.size() > 0 ? queue.get(currentPosition = 0) : null : super.next(queue);
    }

    @Override
    public T previous(List<T> queue) {
        // Before the start wraps to the last index, so position 0 or -1 with 3 items moves to
        // index 2.
        return !super.hasPrevious(queue) ? queue.size() > 0 ? queue.get(currentPosition = queue.size() - 1) : null : super.previous(queue);
    }
}
