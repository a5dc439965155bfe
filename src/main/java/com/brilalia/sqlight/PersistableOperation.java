package com.brilalia.sqlight;

import android.content.Context;

import com.brilalia.Interfaces.OperationListener;

public interface PersistableOperation<T> {

    /**
     * Serializes the operation and persists it, so that its SQL queries
     * can be replayed later.
     */
    void persist(Context context, OperationListener<T> callback);
}
