/*
 * Runs a task repeatedly on the thread that created the routine. A one-thread scheduler ticks
 * every 500 ms after the initial delay, and each tick posts the task to a Handler. startRoutine
 * cancels any running schedule before starting a new one. stopRoutine cancels the schedule and
 * drops posted tasks that have not yet run.
 */
package com.brilalia.autobeat.utils;

import android.os.Handler;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PeriodicRoutine {
    private static final long PROGRESS_UPDATE_INTERVAL = 500;
    /**
     * The no-argument Handler binds to the constructing thread's Looper, so the routine must be
     * created on a thread that has one.
     */
    private final Handler mHandler = new Handler();
    private final ScheduledExecutorService mExecutorService = newExecutor();
    private final Runnable mUpdateTask;
    private final long mInitialDelay;
    private ScheduledFuture<?> mScheduleFuture;

    private static ScheduledExecutorService newExecutor() {
        // The single thread ends once no task is scheduled and starts again on the next schedule.
        ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);
        executor.setKeepAliveTime(PROGRESS_UPDATE_INTERVAL, TimeUnit.MILLISECONDS);
        executor.allowCoreThreadTimeOut(true);
        executor.setRemoveOnCancelPolicy(true);
        return executor;
    }

    public PeriodicRoutine(long delay, Runnable updateTask) {
        mUpdateTask = updateTask;
        mInitialDelay = delay;
    }

    private void scheduleUpdate() {
        stopRoutine();
        if (!mExecutorService.isShutdown()) {
            // With a delay of 1000, the task is posted at about 1000, 1500 and 2000 ms, and so on
            // until cancelled.
            mScheduleFuture =
                    mExecutorService.scheduleAtFixedRate(
                            new Runnable() {
                                @Override
                                public void run() {
                                    mHandler.post(mUpdateTask);
                                }
                            },
                            mInitialDelay,
                            PROGRESS_UPDATE_INTERVAL,
                            TimeUnit.MILLISECONDS);
        }
    }

    public void startRoutine() {
        scheduleUpdate();
    }

    public void stopRoutine() {
        if (mScheduleFuture != null) {
            mHandler.removeCallbacksAndMessages(null);
            // false lets a tick that is already running finish; the remove-on-cancel policy takes
            // the future out of the queue.
            mScheduleFuture.cancel(false);
        }
    }
}
