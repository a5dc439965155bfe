/*
 * Error logging with format-style arguments, optionally with a throwable.
 */
package com.brilalia.autobeat.modules.SDK;

public interface ILogger {
    void e(String message, Object... args);

    void e(Throwable throwable, String message, Object... args);
}
