package com.brilalia.autobeat;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.widget.RecyclerView;

import com.brilalia.autobeat.utils.Android.ez.Log;
import com.brilalia.autobeat.viewmodel.ListEntry;
import com.brilalia.autobeat.views.BaseTypedView;
import com.brilalia.autobeat.views.BaseView;

/**
 * RecyclerView adapter backed by a cursor; change notices for cursor rows start after
 * view.getStaticItemCount() positions.
 */
public abstract class CustomCursorAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    Cursor mCursor;
    BaseView view;


    protected BaseView getView() {
        return view;
    }

    public CustomCursorAdapter(int num, final BaseView v, IHostDependencies host) {
        // view is set first because swapCursor, which the loader callbacks reach, calls into it.
        view = v;
        loadDataAsync(num, v, host.getLoaderManager(), host.getHostContext());
    }

    private void loadDataAsync(final int num, final BaseView v, LoaderManager lm, final Context ctx) {
        // Only typed views get a loader from this adapter; other views receive the LoaderManager
        // instead.
        if (v instanceof BaseTypedView) {
            // num is the loader id. initLoader reuses an existing loader with that id, which
            // delivers its last cursor again.
            lm.initLoader(num, null, new LoaderManager.LoaderCallbacks<Cursor>() {
                @Override
                public Loader<Cursor> onCreateLoader(int loaderID, Bundle args) {
                    return loaderID == num ? ((BaseTypedView) v).getDataLoader(ctx) : null;
                }

                @Override
                public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
                    // A null cursor is still swapped in, which leaves zero items.
                    if (cursor == null) Log.e("cursor is null");
                    swapCursor(cursor);
                }

                @Override
                public void onLoaderReset(Loader<Cursor> loader) {
                    // This is called when the last Cursor provided to onLoadFinished()
                    // above is about to be closed.  We need to make sure we are no
                    // longer using it.
                    Log.e("notify loader reset");
                    swapCursor(null);
                }
            });
        } else {
            v.setLoaderManager(lm);
        }
    }


    protected ListEntry get(int position) {
        return view.getEntry(mCursor, position);
    }


    @Override
    public int getItemCount() {
        return mCursor == null ? 0 : mCursor.getCount();
    }

    /**
     * Swap in a new Cursor, returning the old Cursor. The returned old Cursor
     * is <em>not</em> closed.
     *
     * @param c        The new Cursor to be used.
     */
    public Cursor swapCursor(Cursor c) {
        // The view hears about every load, even when the cursor is unchanged.
        view.onLoadComplete(c);
        // Null here means nothing was swapped, not that there was no previous cursor.
        if (mCursor == c) {
            return null;
        }
        Cursor oldCursor = mCursor;
        int countBefore = -1;
        if (oldCursor != null) countBefore = oldCursor.getCount();
        int countNew = -1;
        if (c != null) countNew = c.getCount();

        mCursor = c;
        if (mCursor != null) {
            notifyItemRangeChanged(view.getStaticItemCount(), view.getStaticItemCount() + c.getCount());
        }
        onNewCursorAvailable(mCursor);
        return oldCursor;
    }

    // Hook for subclasses, called after a new cursor has been swapped in.
    public void onNewCursorAvailable(Cursor c) {

    }


    public interface IHostDependencies {
        Context getHostContext();

        LoaderManager getLoaderManager();
    }

}
