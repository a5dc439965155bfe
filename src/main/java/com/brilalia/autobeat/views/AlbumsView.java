/*
 * Shows every album from the LightDB Albums table, sorted by title, as album entries laid out in
 * two columns.
 */
package com.brilalia.autobeat.views;

import android.content.Context;
import android.support.v4.content.Loader;

import com.brilalia.autobeat.R;
import com.brilalia.autobeat.generated.AlbumAdapter;
import com.brilalia.autobeat.generated.LightDB;
import com.brilalia.autobeat.utils.Android.ez.ez;
import com.brilalia.autobeat.viewmodel.AlbumEntry;
import com.brilalia.autobeat.viewmodel.ListEntry;
import com.brilalia.sqlight.Mapper.TypedCursor;
import com.brilalia.sqlight.Queries.Query;

public class AlbumsView extends BaseTypedView<AlbumAdapter>{

    public AlbumsView() {
        super(ez.getString(R.string.view_albums));
    }

    @Override
    public Loader<TypedCursor<AlbumAdapter>> getDataLoader(Context ctx) {
        // Orders by the title column in ascending order; no filter is set, so all albums are
        // loaded.
        Query q = Query.newOrder("title", Query.ORDER_ASC);
        return LightDB.Albums.getAll(q).asyncLoader(ctx);
    }

    @Override
    public ListEntry getEntry(TypedCursor<AlbumAdapter> cursor, int position) {
        // With no static items, position and cursor row are the same, and BaseView.getEntry has
        // already moved the cursor there, so getEntity reads this album.
        return new AlbumEntry(cursor.getEntity());
    }

    @Override
    public int getPrefferedNumColumns(){
        return 2;
    }

}
