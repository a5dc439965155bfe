/*
 * Base for queue playback modes: each mode decides how next, previous and completion move a
 * position through a list, and which mode the repeat and shuffle toggles lead to.
 */
package com.brilalia.Queue.Mode;

import java.util.List;

public abstract class ModeBase<T> {

    /**
     * Static, so every mode instance shares one position, and a Queue that swaps modes keeps its
     * place.
     */
    protected static int currentPosition = 0;

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int pos) {
        currentPosition = pos;
    }

    public abstract int getType();

    public abstract ModeBase toRepeat();

    public abstract ModeBase toShuffle();

    /**
     * True only when an item follows, so position 2 in a list of 3 gives false.
     */
    public boolean hasNext(List queue) {
        return (currentPosition + 1) < queue.size();
    }

    public boolean hasPrevious(List queue) {
        return (currentPosition > 0);
    }

    public T next(List<T> queue) {
        return hasNext(queue) ? queue.get(++currentPosition) : null;
    }

    public T previous(List<T> queue) {
        return hasPrevious(queue) ? queue.get(--currentPosition) : null;
    }

    public T onComplete(List<T> queue) {
        return next(queue);
    }
}
