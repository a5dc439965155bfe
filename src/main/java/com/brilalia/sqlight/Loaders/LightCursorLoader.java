/*
 * Loads a cursor on a background thread in the usual AsyncTaskLoader way. loadInBackground asks
 * the provider for a cursor and can be stopped through a CancellationSignal that it shares with
 * cancelLoadInBackground. deliverResult swaps in the new cursor and closes the one it replaces,
 * and onReset closes the cursor it holds. The provider must return a TypedCursor of T or null,
 * because the result is cast.
 */
package com.brilalia.sqlight.Loaders;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.os.CancellationSignal;
import android.support.v4.os.OperationCanceledException;

import com.brilalia.sqlight.Mapper.TypedCursor;

/**
 * Loads a TypedCursor from an ICursorProvider off the main thread. The loader watches the cursor
 * it delivered, so a change notified on the cursor's notification uri loads it again; old cursors
 * are closed once replaced.
 */
public class LightCursorLoader<T> extends AsyncTaskLoader<TypedCursor<T>> {

    public interface ICursorProvider {
        Cursor getCursor(CancellationSignal cs);
    }

    private final ForceLoadContentObserver observer = new ForceLoadContentObserver();
    private final ICursorProvider provider;
    private TypedCursor<T> cursor;
    /**
     * Non-null only while a load runs and guarded by the loader's lock, so cancelLoadInBackground
     * cancels exactly the query in progress.
     */
    private CancellationSignal cancellationSignal;

    public LightCursorLoader(Context context, ICursorProvider provider) {
        super(context);
        this.provider = provider;
    }

    @Override
    public TypedCursor<T> loadInBackground() {
        synchronized (this) {
            if (isLoadInBackgroundCanceled()) {
                throw new OperationCanceledException();
            }
            // The check and the new signal are made under one lock, so a cancel that arrives
            // between them is not lost.
            cancellationSignal = new CancellationSignal();
        }
        try {
            Cursor c = provider.getCursor(cancellationSignal);
            if (c != null) {
                try {
                    // fill the window here, off the main thread
                    c.getCount();
                    // A later change calls onContentChanged, which reloads at once while started
                    // and otherwise leaves a flag for takeContentChanged in onStartLoading.
                    c.registerContentObserver(observer);
                } catch (RuntimeException ex) {
                    c.close();
                    throw ex;
                }
            }
            return (TypedCursor<T>) c;
        } finally {
            synchronized (this) {
                cancellationSignal = null;
            }
        }
    }

    @Override
    public void cancelLoadInBackground() {
        super.cancelLoadInBackground();
        synchronized (this) {
            if (cancellationSignal != null) {
                cancellationSignal.cancel();
            }
        }
    }

    @Override
    public void deliverResult(TypedCursor<T> data) {
        if (isReset()) {
            if (data != null) {
                data.close();
            }
            return;
        }
        TypedCursor<T> old = cursor;
        cursor = data;
        if (isStarted()) {
            super.deliverResult(data);
        }
        // The old cursor is closed only after the new one has been delivered, so the consumer
        // never holds a closed cursor; delivering the same cursor twice keeps it open.
        if (old != null && old != data && !old.isClosed()) {
            old.close();
        }
    }

    @Override
    protected void onStartLoading() {
        if (cursor != null) {
            deliverResult(cursor);
        }
        // A change noticed while stopped, or having no cursor yet, starts a fresh load.
        if (takeContentChanged() || cursor == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    public void onCanceled(TypedCursor<T> data) {
        if (data != null && !data.isClosed()) {
            data.close();
        }
    }

    @Override
    protected void onReset() {
        super.onReset();
        onStopLoading();
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        cursor = null;
    }
}
