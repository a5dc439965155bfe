/*
 * Callback receiving either an operation's result or the throwable that ended it.
 */
package com.brilalia.Interfaces;

public interface OperationListener<T> {
    void onSuccess(T result);

    void onFailure(Throwable ex);
}
