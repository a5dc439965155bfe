package com.brilalia.resynclib.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a task on the main thread every intervalMs, the first run one interval after start.
 */
public class PeriodicRoutine {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final long mInterval;
    private final Runnable mTask;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mTask.run();
            mHandler.postDelayed(this, mInterval);
        }
    };

    public PeriodicRoutine(long intervalMs, Runnable task) {
        mInterval = intervalMs;
        mTask = task;
    }

    /**
     * Starting again restarts the interval instead of adding a second schedule.
     */
    public void startRoutine() {
        stopRoutine();
        mHandler.postDelayed(mTick, mInterval);
    }

    public void stopRoutine() {
        mHandler.removeCallbacks(mTick);
    }
}
