/*
 * Base for queries that yield a TypedCursor<T>. Subclasses supply executeBlocking(ctx,
 * CancellationSignal). asyncLoader wraps that call in a LightCursorLoader, and execute runs the
 * loader through the activity's LoaderManager under a fresh id, handing the cursor to the
 * listener. The static just and empty factories build in-memory ListCursor results instead of
 * querying.
 */
package com.brilalia.autobeat;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.os.CancellationSignal;
import android.support.v7.app.AppCompatActivity;

import com.brilalia.Interfaces.OperationListener;
import com.brilalia.autobeat.generated.TrackAdapter;
import com.brilalia.autobeat.model.Schema_v1;
import com.brilalia.sqlight.Loaders.LightCursorLoader;
import com.brilalia.sqlight.Mapper.ListCursor;
import com.brilalia.sqlight.Mapper.TypedCursor;
import com.brilalia.sqlight.QueryOperation;

import java.util.ArrayList;
import java.util.List;

public abstract class QueryOperationBase<T> implements QueryOperation<TypedCursor<T>> {

    // Loader ids start at the current time in seconds, far from the small ids of the list fragments.
    private static int lastLoaderId = (int) (System.currentTimeMillis() / 1000);

    @Override
    public Loader<TypedCursor<T>> asyncLoader(final Context ctx) {
        // The loader is bound to the current activity, while ctx is only passed on to
        // executeBlocking.
        return new LightCursorLoader<T>(AutobeatApp.getCurrentActivity(), new LightCursorLoader.ICursorProvider() {
            @Override
            public Cursor getCursor(CancellationSignal cs) {
                // The loader's cancellation signal is forwarded so the query can be cancelled.
                return executeBlocking(ctx, cs);
            }
        });
    }

    @Override
    public TypedCursor<T> executeBlocking(Context ctx) {
        // Blocking calls run without a cancellation signal.
        return executeBlocking(ctx, null);
    }

    @Override
    public void execute(final Context context, final OperationListener<TypedCursor<T>> listener) {
        // Each call gets its own loader id, so initLoader starts a new query for it.
        final int id = ++lastLoaderId;
        // execute requires the context to be an AppCompatActivity; any other context fails this
        // cast.
        LoaderManager manager = ((AppCompatActivity)context).getSupportLoaderManager();
        LoaderManager.LoaderCallbacks<TypedCursor<T>> callbacks = new LoaderManager.LoaderCallbacks<TypedCursor<T>>() {

            /* ## EVENTS CALLBACK ####################################################### */
            @Override
            public Loader<TypedCursor<T>> onCreateLoader(int loaderId, Bundle args) {
                // The callbacks only create a loader for their own id and return null for any
                // other.
                return loaderId == id ? asyncLoader(context) : null;
            }

            @Override
            public void onLoadFinished(Loader<TypedCursor<T>> loader, final TypedCursor<T> data) {
                // wrap result in success
                Handler main = new Handler();
                // The result is posted to the handler's thread, so the listener runs after
                // onLoadFinished returns. execute never calls onFailure.
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess(data);
                    }
                });
            }

            // The listener is not told when the cursor is reset.
            @Override
            public void onLoaderReset(Loader<TypedCursor<T>> loader) { /* nop */ }

        };
        // init loader jump-starts the action and doesn't return any data
        manager.initLoader(id, null, callbacks);
    }

    /* ## ATTACK OF THE CURSOR MAKETHS ###################################################### */
    public static QueryOperation<TypedCursor<TrackAdapter>> just(TrackAdapter item) {
        // Wraps one given track in a single-row cursor without touching the database.
        return new QueryOperationBase<TrackAdapter>() {
            @Override
            public TypedCursor<TrackAdapter> executeBlocking(Context ctx, CancellationSignal signal) {
                List<TrackAdapter> items = new ArrayList<>();
                items.add(item);

                return new ListCursor<>(items, TrackAdapter.class);
            }
        };
    }

    /**
     * Returns a query whose cursor has zero rows, typed as Schema_v1.Track.
     */
    public static QueryOperationBase<Schema_v1.Track> empty() {
        return new QueryOperationBase<Schema_v1.Track>() {
            @Override
            public TypedCursor<Schema_v1.Track> executeBlocking(Context ctx, CancellationSignal cs) {
                List<Schema_v1.Track> items = new ArrayList<>();

                return new ListCursor<>(items, Schema_v1.Track.class);
            }
        };
    }
}
