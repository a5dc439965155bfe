/*
 * Posts a runnable to the main thread's looper and returns before it runs.
 */
package com.brilalia.autobeat.utils;

import android.content.Context;
import android.os.Handler;

public class ThreadUtils {
    public static void runOnMainThread(Context ctx, Runnable r) {
        Handler mainHandler = new Handler(ctx.getMainLooper());
        mainHandler.post(r);
    }
}
