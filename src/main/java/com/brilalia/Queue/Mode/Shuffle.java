package com.brilalia.Queue.Mode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.Stack;

/**
 * Shuffle mode: hands out every queue index once in random order before reshuffling.
 * @param <T>
 */
public class Shuffle<T> extends ModeBase<T> {

    //Playlist states
    Random rand = new Random();
    /**
     * Indices still to be handed out in the current shuffled round.
     */
    List<Integer> randomIndices = new ArrayList<>();
    /**
     * Indices already handed out, with the most recent on top, so previous() can step back.
     */
    Stack<Integer> lastIndices = new Stack<>();
    private int lastQueueSize;


    @Override
    public int getType() {
        return ModeType.SHUFFLE;
    }

    @Override
    public ModeBase toShuffle() {
        return new RepeatAll();
    }

    @Override
    public ModeBase toRepeat() {
        return new RepeatOne();
    }

    @Override
    public boolean hasNext(List queue) {
        // Always true, because a used-up round is replaced by a freshly shuffled one.
        return true;
    }

    @Override
    public boolean hasPrevious(List queue) {
        // The top of the stack is the current index; an earlier one lies below it.
        return lastIndices.size() > 1;
    }

    @Override
    public T next(List<T> queue) {
        return getTrueRandomElement(queue);
    }

    @Override
    public T previous(List<T> queue) {
        if (!hasPrevious(queue))
            return null;
        // The current index is put back at the front, so the following next() hands it out again.
        randomIndices.add(0, lastIndices.pop());
        currentPosition = lastIndices.peek();
        return queue.get(currentPosition);
    }

    public T getTrueRandomElement(List<T> queue) {

        if (queue.size() == 0)
            return null;

        // A changed queue size invalidates the pending shuffled indices
        if (lastQueueSize != queue.size()) {
            randomIndices.clear();
        }

        if (randomIndices.isEmpty()) {
            // Remember the size this round was built for.
            lastQueueSize = queue.size();

            for (int i = 0; i < queue.size(); i++) {
                randomIndices.add(i);
            }
            // For a queue of 4, a round might be [2, 0, 3, 1]; each index appears exactly once.
            Collections.shuffle(randomIndices, rand);
        }

        Integer idx = randomIndices.remove(0);
        lastIndices.push(idx);
        currentPosition = idx;
        return queue.get(idx);
    }
}
