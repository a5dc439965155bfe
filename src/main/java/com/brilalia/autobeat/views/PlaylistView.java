/*
 * Builds the playlists screen. The constructor builds a fixed block once: a header cover, a
 * new-playlist button and three special playlists, each with its own icon. Every stored playlist
 * then follows, read asynchronously from the repository. getEntry(int) serves the fixed block by
 * position, and getEntry(cursor, position) wraps the cursor's current playlist as a PlaylistEntry.
 */
package com.brilalia.autobeat.views;

import android.content.Context;
import android.support.v4.content.Loader;

import com.brilalia.autobeat.R;
import com.brilalia.autobeat.generated.PlaylistAdapter;
import com.brilalia.autobeat.model.MainRepository;
import com.brilalia.autobeat.modules.Autobeat.AutobeatModule;
import com.brilalia.autobeat.utils.Android.ez.ez;
import com.brilalia.autobeat.viewmodel.HeaderCoverEntry;
import com.brilalia.autobeat.viewmodel.ListEntry;
import com.brilalia.autobeat.viewmodel.NewPlaylistButtonEntry;
import com.brilalia.autobeat.viewmodel.PlaylistEntry;
import com.brilalia.autobeat.viewmodel.SpecialPlaylistEntry;
import com.brilalia.sqlight.Mapper.TypedCursor;

import java.util.ArrayList;
import java.util.List;

public class PlaylistView extends BaseTypedView<PlaylistAdapter> {

    /**
     * Fixed entries shown before the loaded playlists; its size is what getStaticItemCount
     * reports, five after construction.
     */
    List<ListEntry> static_entries = new ArrayList<>();
    private final AutobeatModule autobeat = MainRepository.Modules.getAutobeat();

    public PlaylistView() {
        super(ez.getString(R.string.view_playlists));
        fillStaticEntries();
    }

    private void fillStaticEntries() {
        static_entries.clear();
        static_entries.add(new HeaderCoverEntry("i am a aheader"));
        static_entries.add(new NewPlaylistButtonEntry());
        // Expects the Autobeat module to hold at least three special playlists, read at index 0, 1
        // and 2; the star, fire and timer icons follow that index order.
        PlaylistAdapter p = autobeat.getSpecialPlaylists().get(0);
        SpecialPlaylistEntry entry = new SpecialPlaylistEntry(p);
        entry.setIcon(R.drawable.ic_star);
        static_entries.add(entry);
        p = autobeat.getSpecialPlaylists().get(1);
        entry = new SpecialPlaylistEntry(p);
        entry.setIcon(R.drawable.ic_fire);
        static_entries.add(entry);
        p = autobeat.getSpecialPlaylists().get(2);
        entry = new SpecialPlaylistEntry(p);
        entry.setIcon(R.drawable.ic_timer_outline);
        static_entries.add(entry);
    }

    @Override
    public ListEntry getEntry(int position) {
        // Positions outside the fixed block give null, for example 5 or -1 when there are five
        // static entries.
        if(position<0 || position>=static_entries.size()) return null;
        return static_entries.get(position);
    }

    @Override
    public int getStaticItemCount() {
        return static_entries.size();
    }

    @Override
    public Loader<TypedCursor<PlaylistAdapter>> getDataLoader(Context ctx) {
        return MainRepository.Playlists.getAll().asyncLoader(ctx);
    }

    @Override
    public ListEntry getEntry(TypedCursor<PlaylistAdapter> cursor, int position) {
        // Reads whatever row the cursor currently points at; the position argument is not used
        // here.
        PlaylistAdapter p = cursor.getEntity();
        return new PlaylistEntry(p);
    }

    @Override
    public boolean useSeparator() {
        return true;
    }
}
