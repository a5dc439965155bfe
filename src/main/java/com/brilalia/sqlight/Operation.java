package com.brilalia.sqlight;

import android.content.Context;

import com.brilalia.Interfaces.OperationListener;

public interface Operation<T> {
    /**
     * Delivers the result through callback instead of returning it.
     */
    void execute(Context context, OperationListener<T> callback);

    // executes in operation queue & returns result immediately, in the same thread.
    T executeBlocking(Context context);
}
