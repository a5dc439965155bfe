/*
 * Lists artists from LightDB in two columns, leaving out three placeholder names, with one fixed
 * header entry ahead of the cursor rows. Position 0 is served from the static header map; later
 * positions are shifted down by one and read from the cursor through BaseView.getEntry.
 */
package com.brilalia.autobeat.views;

import android.content.Context;
import android.support.v4.content.Loader;

import com.brilalia.autobeat.R;
import com.brilalia.autobeat.generated.ArtistAdapter;
import com.brilalia.autobeat.generated.LightDB;
import com.brilalia.autobeat.utils.Android.ez.ez;
import com.brilalia.autobeat.viewmodel.ArtistEntry;
import com.brilalia.autobeat.viewmodel.HeaderSuggestionEntry;
import com.brilalia.autobeat.viewmodel.ListEntry;
import com.brilalia.sqlight.Mapper.TypedCursor;
import com.brilalia.sqlight.Queries.Query;

import java.util.HashMap;

public class ArtistView extends BaseTypedView<ArtistAdapter> {

    /**
     * Static entries keyed by list position; only key 0, the header, is ever put.
     */
    HashMap<Integer, ListEntry> entries = new HashMap<>();

    public ArtistView() {
        super(ez.getString(R.string.view_artists));

        HeaderSuggestionEntry header = new HeaderSuggestionEntry();
        entries.put(0, header);
    }

    @Override
    public Loader<TypedCursor<ArtistAdapter>> getDataLoader(Context ctx) {
        String where = "name != '<unknown>' and name != '<unknown artist>' and name != '[unknown]'";
        // Grouping by name collapses artists that share a name into one row, and rows come out
        // sorted by name ascending.
        Query query = Query.newWhere(where).orderBy("name", Query.ORDER_ASC).groupBy("name");
        return LightDB.Artists.getAll(query).asyncLoader(ctx);
    }

    @Override
    public ListEntry getEntry(int position) {
        // Only position 0 has a static entry; any other position gives null.
        return position == 0 && entries.size() > 0 ? entries.get(0) : null;
    }

    @Override
    public ListEntry getEntry(TypedCursor<ArtistAdapter> cursor, int position) {
        long t = System.currentTimeMillis();
        ArtistAdapter artist = cursor.getEntity();
        ArtistEntry entry = new ArtistEntry(artist);

        return entry;
    }

    @Override
    public int getStaticItemCount(){
        // Reserves one slot for the header, so cursor row 0 appears at list position 1.
        return 1;
    }

    @Override
    public int getPrefferedNumColumns(){
        return 2;
    }

}
