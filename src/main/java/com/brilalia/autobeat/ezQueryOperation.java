/*
 * Adds entry points to QueryOperationBase that take their context from
 * AutobeatApp.getCurrentActivity(). It also adds an execute() that runs the query through a
 * support LoaderManager and hands the resulting TypedCursor to a listener. The class is marked
 * deprecated.
 */
package com.brilalia.autobeat;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.os.CancellationSignal;

import com.brilalia.Interfaces.OperationListener;
import com.brilalia.sqlight.Loaders.LightCursorLoader;
import com.brilalia.sqlight.Mapper.TypedCursor;

@Deprecated
public abstract class ezQueryOperation<T> extends QueryOperationBase<T> {

    public Loader<TypedCursor<T>> asyncLoader() {
        return asyncLoader(AutobeatApp.getCurrentActivity());
    }

    public TypedCursor<T> executeBlocking(CancellationSignal cancellationSignal) {
        return executeBlocking(AutobeatApp.getCurrentActivity(), cancellationSignal);
    }

    public void execute(LoaderManager supportLoaderManager, final OperationListener<TypedCursor<T>> operationListener) {
        // The id is fixed, so a later execute on the same manager reuses the loader already
        // registered under it instead of creating another.
        final int cursorLoaderId = 1111;
        LoaderManager.LoaderCallbacks<TypedCursor<T>> loadCallback = new LoaderManager.LoaderCallbacks<TypedCursor<T>>() {
            @Override
            public Loader<TypedCursor<T>> onCreateLoader(int id, Bundle args) {
                // Only the fixed id produces a loader; any other id yields null.
                return id == cursorLoaderId ? new LightCursorLoader<>(AutobeatApp.getCurrentActivity(), new LightCursorLoader.ICursorProvider() {
                    @Override
                    public Cursor getCursor(CancellationSignal cancellationSignal) {
                        // The cursor comes from this operation's own query and is cast to a plain
                        // Cursor for the loader.
                        TypedCursor<T> typedCursor = ezQueryOperation.this.executeBlocking(cancellationSignal);
                        return (Cursor) typedCursor;
                    }
                }) : null;
            }

            @Override
            public void onLoadFinished(Loader<TypedCursor<T>> loader, TypedCursor<T> data) {
                // Each finished load goes straight to onSuccess; onLoaderReset leaves the listener
                // untouched.
                operationListener.onSuccess(data);
            }

            @Override
            public void onLoaderReset(Loader<TypedCursor<T>> loader) {
            }
        };
        supportLoaderManager.initLoader(cursorLoaderId, null, loadCallback);
    }

    public TypedCursor<T> executeBlocking() {
        return executeBlocking(AutobeatApp.getCurrentActivity());
    }
}
