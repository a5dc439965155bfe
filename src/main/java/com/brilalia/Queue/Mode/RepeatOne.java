package com.brilalia.Queue.Mode;

import java.util.List;

public class RepeatOne<T> extends ModeBase<T> {

    @Override
    public int getType() {
        return ModeType.REPEAT;
    }

    @Override
    public ModeBase toShuffle() {
        return new Shuffle();
    }

    @Override
    public ModeBase toRepeat() {
        return new RepeatAll();
    }

    /**
     * When an item finishes, the same item is returned again. next and previous still move
     * normally. With no current item (-1) it moves on as next does.
     */
    @Override
    public T onComplete(List<T> queue) {
        return currentPosition < 0 ? next(queue) : queue.get(currentPosition);
    }
}
