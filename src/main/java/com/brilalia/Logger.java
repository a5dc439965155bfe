package com.brilalia;

import timber.log.Timber;

/**
 * Logs through Timber; messages are String.format patterns filled from args.
 */
public class Logger {

    public static void d(String message, Object... args) {
        Timber.d(message, args);
    }

    public static void e(String message, Object... args) {
        Timber.e(message, args);
    }
}
