/*
 * Gives modules default behaviour, so a subclass overrides only what its service supports. Search
 * is layered: the final underscore methods wrap a blocking search in a QueryOperationBase that
 * runs later, the two-argument search defaults to the one-argument form, and that form throws.
 * Playlists report as not editable, most playlist edits do nothing, and login reports as
 * unavailable. getModuleMetadata is left to subclasses and backs getName.
 */
package com.brilalia.autobeat.modules.SDK;

import android.content.Context;
import android.support.v4.os.CancellationSignal;

import com.brilalia.autobeat.OperationBase;
import com.brilalia.autobeat.QueryOperationBase;
import com.brilalia.autobeat.generated.PlaylistAdapter;
import com.brilalia.autobeat.generated.PlaylistMemberAdapter;
import com.brilalia.autobeat.generated.TrackAdapter;
import com.brilalia.autobeat.model.Schema_v1;
import com.brilalia.autobeat.modules.SDK.Playback.IPlayback;
import com.brilalia.autobeat.playback.MusicService;
import com.brilalia.sqlight.Mapper.TypedCursor;
import com.brilalia.sqlight.QueryOperation;

import java.util.List;

/**
 * Base class for modules. Registers itself with the host and provides
 * defaults; unsupported operations throw {@link UnsupportedOperationException}.
 */
abstract public class AutobeatModuleBase implements IAutobeatModule {
    /**
     * Host received at construction and shared with subclasses through protected access.
     */
    protected final IModuleHost host;

    public AutobeatModuleBase(IModuleHost host) {
        this.host = host;
        // Registration happens inside the base constructor, so the host receives this before any
        // subclass constructor body runs, while subclass fields are still unset.
        host.register(this);
    }

    // --- search ---

    @Override
    public final QueryOperation<TypedCursor<TrackAdapter>> _searchTracksBlocking(final String searchTerm, final boolean isFuzzy) {
        // Nothing runs until executeBlocking is called, and then the captured term and flag go to
        // the overridable two-argument search.
        return new QueryOperationBase<TrackAdapter>() {
            @Override
            public TypedCursor<TrackAdapter> executeBlocking(Context ctx, CancellationSignal cs) {
                return searchTracksBlocking(searchTerm, isFuzzy);
            }
        };
    }

    /**
     * Fuzzy matching is the default here: the call goes to the two-argument search with isFuzzy
     * set to true.
     */
    @Override
    public final QueryOperation<TypedCursor<TrackAdapter>> _searchTracksBlocking(final String searchTerm) {
        return new QueryOperationBase<TrackAdapter>() {
            @Override
            public TypedCursor<TrackAdapter> executeBlocking(Context ctx, CancellationSignal cs) {
                return searchTracksBlocking(searchTerm, true);
            }
        };
    }

    /**
     * Drops the flag. A subclass that overrides only the one-argument search therefore serves both
     * wrappers, and overriding only this method also covers both, since both wrappers call it.
     */
    @Override
    public TypedCursor<TrackAdapter> searchTracksBlocking(String searchTerm, boolean isFuzzy) {
        return searchTracksBlocking(searchTerm);
    }

    /**
     * End of the default chain: with neither search overridden, every search path ends in this
     * exception, which is raised when the operation executes, not when it is created.
     */
    @Override
    public TypedCursor<TrackAdapter> searchTracksBlocking(String searchTerm) {
        throw new UnsupportedOperationException("not implemented");
    }

    @Override
    public QueryOperationBase<Schema_v1.Track> getAllTracks() {
        throw new UnsupportedOperationException("not implemented");
    }


    // --- playlists ---

    @Override
    public OperationBase<TrackAdapter> delete(TrackAdapter track) {
        throw new UnsupportedOperationException("not implemented");
    }

    /**
     * Playlists stay read-only unless a subclass overrides this check and the rename check.
     */
    @Override
    public boolean isPlaylistEditable(PlaylistAdapter playlist) {
        return false;
    }

    @Override
    public boolean isPlaylistRenamable(PlaylistAdapter playlist) {
        return false;
    }

    /**
     * Renaming, adding tracks and deleting a playlist default to silent no-ops, while the two
     * removal methods throw.
     */
    @Override
    public void renamePlaylist(PlaylistAdapter playlist, String newName) {
    }

    @Override
    public void addTracksToPlaylist(PlaylistAdapter playlist, List<TrackAdapter> tracks) {
    }

    @Override
    public void addTrackToPlaylist(PlaylistAdapter playlist, TrackAdapter track) {
    }

    @Override
    public void removeTracksFromPlaylist(List<PlaylistMemberAdapter> pmas) {
        throw new UnsupportedOperationException("not implemented");
    }

    @Override
    public void removeTrackFromPlaylist(PlaylistAdapter playlist, PlaylistMemberAdapter pma) {
        throw new UnsupportedOperationException("not implemented");
    }

    @Override
    public OperationBase<String> resolvePermalink(TrackAdapter track) {
        throw new UnsupportedOperationException("not implemented");
    }

    @Override
    public OperationBase<TrackAdapter> findTrackByUrl(String url) {
        throw new UnsupportedOperationException("not implemented");
    }

    /**
     * Every track is accepted by default.
     */
    @Override
    public boolean canBeAdded(TrackAdapter track) {
        return true;
    }

    @Override
    public void deletePlaylist(PlaylistAdapter playlist) {
    }

    /**
     * Looks up the "module:name" key and gives null when the metadata map lacks that key.
     */
    @Override
    public String getName() {
        return getModuleMetadata().get("module:name");
    }

    /**
     * No playback object by default.
     */
    @Override
    public IPlayback getPlayback(MusicService service) {
        return null;
    }

    @Override
    public String resolveStreamUrlBlocking(TrackAdapter track) {
        // By default the track's source string serves directly as the stream URL.
        return track.getSource();
    }

    @Override
    public boolean canLogin() {
        // Together with isLoggedIn returning false and logout doing nothing, this means a module
        // has no login by default.
        return false;
    }

    @Override
    public boolean isLoggedIn() {
        return false;
    }

    @Override
    public void logout() {
    }
}
