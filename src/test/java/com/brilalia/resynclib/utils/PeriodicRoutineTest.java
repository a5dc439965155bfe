package com.brilalia.resynclib.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PeriodicRoutineTest {

    @Test
    public void runsOncePerIntervalUntilStopped() {
        final AtomicInteger runs = new AtomicInteger();
        PeriodicRoutine routine = new PeriodicRoutine(10000, new Runnable() {
            @Override
            public void run() {
                runs.incrementAndGet();
            }
        });

        routine.startRoutine();
        ShadowLooper.idleMainLooper(9999, TimeUnit.MILLISECONDS);
        assertEquals(0, runs.get());
        ShadowLooper.idleMainLooper(20001, TimeUnit.MILLISECONDS);
        assertEquals(3, runs.get());

        routine.stopRoutine();
        ShadowLooper.idleMainLooper(60000, TimeUnit.MILLISECONDS);
        assertEquals(3, runs.get());
    }
}
