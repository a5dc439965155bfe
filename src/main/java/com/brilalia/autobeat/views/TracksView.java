/*
 * Lists every stored track ordered by title ascending, loads them asynchronously and wraps the
 * cursor's current row as a TrackEntry. Subclasses reuse the position-keyed entry map and override
 * the loader and the way entries are built.
 */
package com.brilalia.autobeat.views;

import android.content.Context;
import android.support.v4.content.Loader;

import com.brilalia.autobeat.R;
import com.brilalia.autobeat.generated.LightDB;
import com.brilalia.autobeat.generated.TrackAdapter;
import com.brilalia.autobeat.utils.Android.ez.ez;
import com.brilalia.autobeat.viewmodel.ListEntry;
import com.brilalia.autobeat.viewmodel.TrackEntry;
import com.brilalia.sqlight.Mapper.TypedCursor;
import com.brilalia.sqlight.Queries.Query;

import java.util.HashMap;

public class TracksView extends BaseTypedView<TrackAdapter> {

    /**
     * One entry per position, overwritten each time that position is built; this class only writes
     * it, while subclasses read it as a cache.
     */
    HashMap<Integer, ListEntry> entries = new HashMap<>();

    public TracksView(){
        super(ez.getString(R.string.view_tracks));
    }

    public TracksView(String name){
        super(name);
    }

    @Override
    public Loader<TypedCursor<TrackAdapter>> getDataLoader(Context ctx) {
        return LightDB.Tracks.getAll(Query.newOrder("title", Query.ORDER_ASC)).asyncLoader(ctx);
    }

    @Override
    public ListEntry getEntry(TypedCursor<TrackAdapter> cursor, int position) {
        TrackAdapter t = cursor.getEntity();
        TrackEntry e = new TrackEntry(t);
        entries.put(position, e);
        return e;
    }

    @Override
    public boolean hasMultiSelectSupport() {
        return true;
    }

    @Override
    public boolean hasBulkDeleteSupport() {
        return true;
    }
}
