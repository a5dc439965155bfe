/*
 * Lists the tracks of one playlist as playlist member entries, loaded through the repository's
 * playlist track query, with multi-select turned on.
 */
package com.brilalia.autobeat.views;

import android.content.Context;
import android.support.v4.content.Loader;

import com.brilalia.autobeat.generated.PlaylistAdapter;
import com.brilalia.autobeat.generated.TrackAdapter;
import com.brilalia.autobeat.model.MainRepository;
import com.brilalia.autobeat.viewmodel.ListEntry;
import com.brilalia.autobeat.viewmodel.PlaylistMemberEntry;
import com.brilalia.sqlight.Mapper.TypedCursor;

public class PlaylistDetailView extends BaseTypedView<TrackAdapter> {
    public PlaylistAdapter getPlaylist() {
        return playlist;
    }

    /**
     * Fixed at construction and passed to every entry along with its position.
     */
    private final PlaylistAdapter playlist;

    public PlaylistDetailView(String name, PlaylistAdapter playlist) {
        super(name);
        this.playlist = playlist;
    }

    @Override
    public ListEntry getEntry(TypedCursor<TrackAdapter> cursor, int position) {
        TrackAdapter member = cursor.getEntity();
        // This view has no static items, so position is the cursor row, the track's place in the
        // loaded list.
        return new PlaylistMemberEntry(member, playlist, position);
    }

    @Override
    public Loader<TypedCursor<TrackAdapter>> getDataLoader(Context ctx) {
        return MainRepository.Playlists.Tracks.getAll(playlist).asyncLoader(ctx);
    }

    @Override
    public boolean hasMultiSelectSupport(){
        // Returning true turns on multi-select for this view; the base class returns false.
        return true;
    }

}
