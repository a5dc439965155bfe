/*
 * Binds a view to a typed cursor: subclasses supply a loader that produces TypedCursor<T> and map
 * the current row to a list entry.
 */
package com.brilalia.autobeat.views;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.Loader;

import com.brilalia.autobeat.viewmodel.ListEntry;
import com.brilalia.sqlight.Mapper.TypedCursor;

public abstract class BaseTypedView<T> extends BaseView {

    public BaseTypedView(String name) {
        super(name);
    }

    public abstract Loader<TypedCursor<T>> getDataLoader(Context ctx);

    public abstract ListEntry getEntry(TypedCursor<T> cursor, int position);

    @Override
    public ListEntry _getEntry(Cursor cursor, int position){
        // The cast assumes the cursor passed in is the TypedCursor produced by this view's own
        // loader.
        return getEntry((TypedCursor<T>) cursor, position);
    }
}
