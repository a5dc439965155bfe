/*
 * Tests Queue<String> over the items a, b and c, loaded fresh before each test: stepping and
 * wrapping in the default mode, jumping to an item, the REPEAT, REPEAT_ALL and SHUFFLE modes, and
 * an empty queue. Each test drives next, previous, onComplete and setPosition and checks what they
 * return against current, getPosition and hasPrevious.
 */
package com.brilalia.Queue;

import com.brilalia.Queue.Mode.ModeType;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

public class QueueTest {

    private Queue<String> queue;

    @Before
    public void setUp() {
        queue = new Queue<>();
        queue.setNewQueue(Arrays.asList("a", "b", "c"));
    }

    @Test
    public void regularStepsInOrderAndWrapsAtBothEnds() {
        // Right after setNewQueue nothing is current, so the first next gives the first item, "a".
        assertNull(queue.current());
        assertEquals("a", queue.next());
        assertEquals("b", queue.next());
        // In the default mode onComplete steps forward just as next does, here from b to c.
        assertEquals("c", queue.onComplete());
        assertEquals("a", queue.next());
        assertEquals("b", queue.next());
        assertEquals("a", queue.previous());
        // From the first item previous wraps round to the last, which is then current at index 2.
        assertEquals("c", queue.previous());
        assertEquals("c", queue.current());
        assertEquals(2, queue.getPosition());
    }

    @Test
    public void setPositionMakesThatItemCurrent() {
        queue.setPosition("b");
        assertEquals("b", queue.current());
        assertEquals("c", queue.next());
        // Asking for an item that is not in the queue leaves nothing current.
        queue.setPosition("x");
        assertNull(queue.current());
    }

    @Test
    public void repeatOneRepeatsOnCompleteButNextStillMoves() {
        queue.changeMode(ModeType.REPEAT);
        assertEquals(ModeType.REPEAT, queue.getMode());
        queue.setPosition("b");
        // In REPEAT mode onComplete keeps returning the current item, while next and previous
        // still move.
        assertEquals("b", queue.onComplete());
        assertEquals("b", queue.onComplete());
        assertEquals("c", queue.next());
        assertEquals("b", queue.previous());
    }

    @Test
    public void repeatAllWrapsFromLastToFirst() {
        queue.changeMode(ModeType.REPEAT_ALL);
        assertEquals(ModeType.REPEAT_ALL, queue.getMode());
        queue.setPosition("c");
        // In REPEAT_ALL mode onComplete at the last item, c, goes to the first, a, and makes it
        // current.
        assertEquals("a", queue.onComplete());
        assertEquals("a", queue.current());
        assertEquals("b", queue.next());
    }

    @Test
    public void changeModeSetsTheModeItIsAskedFor() {
        queue.changeMode(ModeType.SHUFFLE);
        // Asking twice for SHUFFLE still leaves SHUFFLE set.
        queue.changeMode(ModeType.SHUFFLE);
        assertEquals(ModeType.SHUFFLE, queue.getMode());
        queue.changeMode(ModeType.REPEAT_ALL);
        assertEquals(ModeType.REPEAT_ALL, queue.getMode());
        queue.changeMode(ModeType.REPEAT);
        assertEquals(ModeType.REPEAT, queue.getMode());
    }

    @Test
    public void repeatOneWithNothingCurrentStartsAtTheFirst() {
        queue.changeMode(ModeType.REPEAT);
        assertEquals("a", queue.onComplete());
    }

    @Test
    public void shufflePreviousGoesBackToTheEarlierItemAndNextReturns() {
        queue.changeMode(ModeType.SHUFFLE);
        String first = queue.next();
        // After the first shuffled item there is no earlier one to go back to.
        assertFalse(queue.hasPrevious());
        String second = queue.next();
        assertEquals(first, queue.previous());
        assertEquals(first, queue.current());
        assertEquals(second, queue.next());
    }

    @Test
    public void shuffleHandsOutEveryItemOnceARoundAndKeepsCurrent() {
        queue.setPosition("b");
        queue.changeMode(ModeType.SHUFFLE);
        assertEquals(ModeType.SHUFFLE, queue.getMode());
        assertEquals("the position survives the switch", "b", queue.current());
        Set<String> round = new HashSet<>();
        // Three nexts over three items give each of a, b and c exactly once, in whatever order the
        // shuffle picks, and each one becomes current.
        for (int i = 0; i < 3; i++) {
            String item = queue.next();
            assertEquals(item, queue.current());
            round.add(item);
        }
        assertEquals(new HashSet<>(Arrays.asList("a", "b", "c")), round);
    }

    @Test
    public void emptyQueueGivesNothing() {
        queue.setNewQueue(Arrays.<String>asList());
        // With no items, next and previous return null in the default mode, and next does in
        // SHUFFLE as well.
        assertNull(queue.next());
        assertNull(queue.previous());
        queue.changeMode(ModeType.SHUFFLE);
        assertNull(queue.next());
    }
}
