/*
 * Shows tracks from the YouTube module with three preferred columns. The no-argument form loads
 * trending tracks and puts a fixed block before them: a header, three recommended channels and a
 * second header. The playlist form loads that playlist's tracks and has no fixed block. Both
 * loaders call the module's blocking methods inside the loader's provider, casting the module to
 * YoutubeModule. Track entries are cached per position, and the cache is reset whenever a
 * different cursor arrives.
 */
package com.brilalia.autobeat.views;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.Loader;
import android.support.v4.os.CancellationSignal;

import com.brilalia.autobeat.generated.TrackAdapter;
import com.brilalia.autobeat.model.MainRepository;
import com.brilalia.autobeat.modules.SDK.IAutobeatModule;
import com.brilalia.autobeat.modules.YouTube.YoutubeModule;
import com.brilalia.autobeat.viewmodel.ChannelEntry;
import com.brilalia.autobeat.viewmodel.HeaderEntrySimple;
import com.brilalia.autobeat.viewmodel.ListEntry;
import com.brilalia.autobeat.viewmodel.SearchResultEntry;
import com.brilalia.sqlight.Loaders.LightCursorLoader;
import com.brilalia.sqlight.Mapper.TypedCursor;

import java.util.ArrayList;
import java.util.List;

public class TrendingView extends TracksView {

    List<ListEntry> static_entries = new ArrayList<>();
    /**
     * Looked up once per view; when it is null no loader is built.
     */
    IAutobeatModule module = MainRepository.Modules.getYoutube();

    String playlistId;

    /**
     * The cursor the cached entries belong to, compared by identity.
     */
    private TypedCursor<TrackAdapter> cachedCursor;

    public TrendingView(){
        super("Discovery");
        fillStaticEntries();
        this.playlistId = null;
    }

    /**
     * Skips fillStaticEntries, so getStaticItemCount is 0 and every position comes from the
     * playlist cursor.
     */
    public TrendingView(String playlistId){
        super("Tracks");
        this.playlistId = playlistId;
    }

    private void fillStaticEntries() {
        MainRepository.Modules.getAutobeat();
        static_entries.clear();

        static_entries.add(new HeaderEntrySimple("Recommended Channels"));
        // each channel is inserted directly below the header
        static_entries.add(1, new ChannelEntry("Spinnin' Records", "PLx_tr69QV8CD59HOYP6pLfaoNp6iGcoFL", "https://yt3.ggpht.com/-yZkhExtYPZg/AAAAAAAAAAI/AAAAAAAAAAA/OfongtErwyo/s400-c-k-no-mo-rj-c0xffffff/photo.jpg"));
        static_entries.add(1, new ChannelEntry("Trap Nation", "PLC1og_v3eb4hrv4wsqG1G5dsNZh9bIscJ", "https://yt3.ggpht.com/-OubelVu27eg/AAAAAAAAAAI/AAAAAAAAAAA/KYPAc_d1Z-8/s400-c-k-no-mo-rj-c0xffffff/photo.jpg"));
        static_entries.add(1, new ChannelEntry("Majestic Casual", "PLGznEl712WelTl4KQuwsp7V_A6bKna0TE", "https://yt3.ggpht.com/-IvB7kpusDTk/AAAAAAAAAAI/AAAAAAAAAAA/Ud61zrffQSs/s400-c-k-no-mo-rj-c0xffffff/photo.jpg"));
        // After the three inserts the channel added last sits at index 1 and the first at index 3,
        // so this header lands at index 4 and the block holds five entries.
        static_entries.add(new HeaderEntrySimple("Trending Videos"));

    }

    @Override
    public Loader<TypedCursor<TrackAdapter>> getDataLoader(final Context ctx) {
       // Without the module no loader is returned; playlistId chooses between trending tracks and
       // that playlist's tracks.
       if(module!=null){
           if(playlistId==null) {
               return new LightCursorLoader<>(ctx, new LightCursorLoader.ICursorProvider() {
                   @Override
                   public Cursor getCursor(CancellationSignal cancellationSignal) {
                       return ((YoutubeModule) module).getTrendingBlocking();
                   }
               });
           }
           else return new LightCursorLoader<>(ctx, new LightCursorLoader.ICursorProvider() {
                   @Override
                   public Cursor getCursor(CancellationSignal cancellationSignal) {
                       return ((YoutubeModule) module).getPlaylistTracks(playlistId);
                   }
               });

       }
       return null;
    }

    @Override
    public ListEntry getEntry(int position) {
        if(position<0 || position>=static_entries.size()) return null;
        return static_entries.get(position);
    }

    @Override
    public ListEntry getEntry(TypedCursor<TrackAdapter> cursor, int position) {
        // Returns the entry cached for this position without reading the cursor. The cache is the
        // map inherited from TracksView. It is emptied whenever a different cursor is passed in.
        if(cursor != cachedCursor) {
            entries.clear();
            cachedCursor = cursor;
        }
        if(entries.containsKey(position)) return entries.get(position);
        TrackAdapter track = cursor.getEntity();
        if(track == null) return null;
        // Marked destroyable only when the module exists and is not the Autobeat module.
        boolean destroyable = module != null && !MainRepository.Modules.isAutobeat(module);
        SearchResultEntry entry = new SearchResultEntry(track, destroyable);
        entries.put(position, entry);
        return entry;
    }

    @Override
    public int getPrefferedNumColumns() {
        // The preferred column count is fixed at three.
        return 3;
    }

    @Override
    public int getStaticItemCount() {
        return static_entries.size();
    }

    @Override
    public boolean useSeparator() {
        return true;
    }
}
