package com.brilalia.autobeat;

import android.content.Context;

import com.brilalia.Interfaces.OperationListener;
import com.brilalia.sqlight.Operation;

/**
 * Base of the app's operations: subclasses implement executeBlocking, and execute runs it on the
 * calling thread and hands the result, or the exception it threw, to the listener.
 */
public abstract class OperationBase<T> implements Operation<T> {

    @Override
    public void execute(Context context, OperationListener<T> listener) {
        T result;
        try {
            result = executeBlocking(context);
        } catch (RuntimeException e) {
            listener.onFailure(e);
            return;
        }
        listener.onSuccess(result);
    }

    /**
     * An operation that is done already and gives value.
     */
    public static <T> OperationBase<T> just(final T value) {
        return new OperationBase<T>() {
            @Override
            public T executeBlocking(Context context) {
                return value;
            }
        };
    }

    /**
     * An operation that has failed already. It carries value, which executeBlocking returns, and
     * execute reports a failure.
     */
    public static <T> OperationBase<T> failed(final T value) {
        return new OperationBase<T>() {
            @Override
            public T executeBlocking(Context context) {
                return value;
            }

            @Override
            public void execute(Context context, OperationListener<T> listener) {
                listener.onFailure(new IllegalStateException("operation failed"));
            }
        };
    }
}
