/*
 * Holds an ordered list of items and a current playback mode, and hands navigation calls to that
 * mode, which keeps the position. Replacing the items resets the position to -1, so the first next
 * starts at index 0 (or at a random item in shuffle). Switching modes keeps the position, since
 * all modes share it.
 */
package com.brilalia.Queue;

import com.brilalia.Queue.Mode.ModeBase;
import com.brilalia.Queue.Mode.ModeType;
import com.brilalia.Queue.Mode.Regular;
import com.brilalia.Queue.Mode.RepeatAll;
import com.brilalia.Queue.Mode.RepeatOne;
import com.brilalia.Queue.Mode.Shuffle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Queue<T> {
    /**
     * A copy-on-write list, so code iterating it gets no ConcurrentModificationException while
     * items change.
     */
    List<T> mQueue = new CopyOnWriteArrayList<>();
    ModeBase<T> currentMode = new Regular();

    public List<T> getQueue() {
        return mQueue;
    }

    public void setNewQueue(List<T> items) {
        mQueue.clear();
        mQueue.addAll(items);
        currentMode.setCurrentPosition(-1);
    }

    public boolean hasPrevious() {
        return currentMode.hasPrevious(mQueue);
    }

    public boolean hasNext() {
        return currentMode.hasNext(mQueue);
    }

    public T current() {
        int currentIndex = currentMode.getCurrentPosition();
        // Returns null instead of throwing when the position is -1 or past the end, for example
        // after the list shrank.
        return currentIndex >= 0 && currentIndex < mQueue.size() ? mQueue.get(currentIndex) : null;
    }

    public T next() {
        return currentMode.next(mQueue);
    }

    public T previous() {
        return currentMode.previous(mQueue);
    }

    private int indexOf(List<T> queue, T element) {
        int i = 0;
        for (; i < queue.size(); i++) {
            T _el = queue.get(i);
            // Matches by equals, so the first equal element wins; no match leaves -1 as the
            // position.
            if (_el.equals(element)) {
                return i;
            }
        }
        return -1;
    }


    public void setPosition(T element) {
        int pos = indexOf(mQueue, element);
        currentMode.setCurrentPosition(pos);
    }

    public void put(int i, T obj) {
        // An index past the end appends, so put(10, x) on 3 items adds x at index 3.
        if (i > mQueue.size())
            mQueue.add(obj);
        else
            mQueue.add(i, obj);
    }

    public int getPosition() {
        return currentMode.getCurrentPosition();
    }

    public T onComplete() {
        return currentMode.onComplete(mQueue);
    }

    public void changeMode(int newMode) {
        // The code names the mode to set (ModeType); asking for the current mode keeps it.
        if (newMode != getMode()) {
            // Any code other than SHUFFLE, REPEAT or REPEAT_ALL yields Regular; a new Shuffle
            // starts with an empty history.
            currentMode = newMode == ModeType.SHUFFLE ? new Shuffle() : newMode == ModeType.REPEAT ? new RepeatOne()
                    : newMode == ModeType.REPEAT_ALL ? new RepeatAll() : new Regular();
        }
    }

    public int getMode() {
        return currentMode != null ? currentMode.getType() : -1;
    }
}
