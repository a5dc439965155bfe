package com.brilalia.sqlight;

import android.content.Context;
import android.support.v4.content.Loader;
import android.support.v4.os.CancellationSignal;

public interface QueryOperation<T> extends Operation<T> {

    /**
     * Returns a support-library Loader that produces the same result type T.
     */
    Loader<T> asyncLoader(Context context);

    // executes in operation queue & returns result immediately, in the same thread.
    T executeBlocking(Context context, CancellationSignal signal);
}
