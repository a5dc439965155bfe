/*
 * Shows track search results for one search term. With a module, the loader runs the module's
 * blocking track search on the term, or gives back an empty cursor that watches the search URI
 * when the term is blank. Without a module, it loads stored tracks whose album attribute equals
 * the term. Built entries are cached by position, and the cache is dropped after each load and on
 * each term change. Tracking tags combine the result type, the inherited tag and the service
 * identifier.
 */
package com.brilalia.autobeat.views;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.support.v4.content.Loader;
import android.support.v4.os.CancellationSignal;

import com.brilalia.autobeat.AutobeatApp;
import com.brilalia.autobeat.generated.LightDB;
import com.brilalia.autobeat.generated.TrackAdapter;
import com.brilalia.autobeat.model.MainRepository;
import com.brilalia.autobeat.modules.ModuleManager;
import com.brilalia.autobeat.modules.SDK.Constants.URI;
import com.brilalia.autobeat.modules.SDK.IAutobeatModule;
import com.brilalia.autobeat.tracking.Tracker;
import com.brilalia.autobeat.tracking.TrackingCodes;
import com.brilalia.autobeat.viewmodel.ListEntry;
import com.brilalia.autobeat.viewmodel.SearchResultEntry;
import com.brilalia.sqlight.Loaders.LightCursorLoader;
import com.brilalia.sqlight.Mapper.EntityCursor;
import com.brilalia.sqlight.Mapper.TypedCursor;

import java.util.HashMap;
import java.util.Map;

public class SearchResultView extends TracksView {

    /**
     * Result type values; whichever one is set becomes the leading part of getTrackingTag.
     */
    public static String TYPE_ALBUM = TrackingCodes.VIEW_ALBUM_SEARCH;
    public static String TYPE_ARTIST = TrackingCodes.VIEW_ARTIST_SEARCH;
    public static String TYPE_PLAYLIST = TrackingCodes.VIEW_PLAYLIST_SEARCH;
    public static String TYPE_TRACKS = TrackingCodes.VIEW_TRACKS_SEARCH;

    /**
     * Passed to the module search; subclasses that search for an exact name turn it off.
     */
    protected boolean useFuzzySearch = true;


    String type = "unknown";
    protected String searchTerm;
    protected IAutobeatModule module;
    /**
     * Entries built so far, keyed by list position, so scrolling back reuses them. It is cleared
     * on load completion and on a term change, because the positions then refer to new rows.
     */
    Map<Integer, SearchResultEntry> entries = new HashMap<>();

    protected SearchResultView(String name, IAutobeatModule module) {
        super(name);
        this.module = module;
    }

    /**
     * Leaves module null, so getDataLoader takes the stored-tracks branch and getChannelName
     * cannot be used.
     */
    public SearchResultView(String name, String term, String type) {
        super(name);

        this.searchTerm = term;
        this.type = type;
    }

    public String getServiceTag(){
       // Without a module a fixed identifier is returned instead of the module's own.
       return module != null ? ModuleManager.getIdentifier(module) : "ID:ABA";
    }

    @Override
    public String getTrackingTag(){
        // Example: with type set to TYPE_ARTIST the tag is that code, then the inherited tag, then
        // the service identifier, joined with no separator.
        String tag = type + super.getTrackingTag() + getServiceTag();
        return tag;
    }

    public SearchResultView(String name, IAutobeatModule module, String type) {
        this(name, module);
        this.type = type;
    }


    public String getChannelName() {
        // Requires a module; views built with the term-and-type constructor have none.
        return module.getName();
    }

    public boolean hasSearchTerm() {
        return searchTerm != null && !searchTerm.isEmpty();
    }

    @Override
    public Loader<TypedCursor<TrackAdapter>> getDataLoader(final Context ctx) {
        if (module != null) {
            return new LightCursorLoader<>(ctx, new LightCursorLoader.ICursorProvider() {
                @Override
                public Cursor getCursor(CancellationSignal cancellationSignal) {
                    // Emits STATE_LOADING before every query, the blank one for an empty term too.
                    onStateChangedSubject.onNext(STATE_LOADING);
                    Cursor c = null;
                    if (searchTerm == null || searchTerm.isEmpty()) {
                        // empty result that reloads once the search term changes
                        TypedCursor<TrackAdapter> blank = new EntityCursor<>(new MatrixCursor(new String[]{}), TrackAdapter.class);
                        blank.setNotificationUri(AutobeatApp.getContext().getContentResolver(), URI.SEARCH_URI);
                        c = blank;
                    } else {
                        // Each non-blank query is reported to tracking with the service identifier
                        // before the search runs. The blocking search runs inside the loader's
                        // provider and receives its cancellation signal.
                        Tracker.Search.query(searchTerm, getServiceTag());
                        c = module._searchTracksBlocking(searchTerm, useFuzzySearch).executeBlocking(ctx, cancellationSignal);
                    }
                    return c;
                }
            });
        } else {
            // No module: the term is matched against the album attribute of stored tracks.
            Tracker.Search.query(searchTerm, getServiceTag());
            return LightDB.Tracks.getByAttribute("album", searchTerm).asyncLoader(ctx);
        }
    }

    @Override
    public void onLoadComplete(android.database.Cursor c) {
        super.onLoadComplete(c);
        // A finished load may hold different rows, so entries cached by position are discarded.
        entries.clear();
    }

    @Override
    public ListEntry getEntry(TypedCursor<TrackAdapter> cursor, int position) {
        // A cache hit returns before the cursor is read.
        if(entries.containsKey(position)) return entries.get(position);
        TrackAdapter track = cursor.getEntity();
        if(track == null) return null;
        // Results from a module other than Autobeat are marked destroyable; results with no module
        // are not.
        boolean destroyable = module != null && !MainRepository.Modules.isAutobeat(module);
        SearchResultEntry entry = new SearchResultEntry(track, destroyable);
        entries.put(position, entry);
        return entry;
    }

    public void updateSearchTerm(String term) {
        searchTerm = term;
        entries.clear();
        ContentResolver cr = AutobeatApp.getContext().getContentResolver();
        // Notifying the search URI reaches observers registered on it, such as the blank cursor
        // created while the term was empty.
        cr.notifyChange(URI.SEARCH_URI, null);
    }

    @Override
    public boolean useSeparator() {
        return true;
    }

    @Override
    public boolean hasBulkDeleteSupport() {
        // Bulk delete only when the module is the Autobeat module, unlike TracksView, which always
        // allows it.
        return MainRepository.Modules.isAutobeat(module);
    }
}
