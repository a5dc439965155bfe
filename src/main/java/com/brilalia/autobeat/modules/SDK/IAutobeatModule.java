/*
 * Declares everything the app may call on a module: search, listing all tracks, playlist checks
 * and edits, metadata, playback, link resolution, stream URLs and login. The underscore search
 * methods return deferred QueryOperation objects, while the plain ones run at once and return a
 * cursor; AutobeatModuleBase links the two kinds. Stream URL resolution is also blocking.
 */
package com.brilalia.autobeat.modules.SDK;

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
 * Interface for contributing modules for the Autobeat app.
 */
public interface IAutobeatModule {
    // --- search ---
    QueryOperation<TypedCursor<TrackAdapter>> _searchTracksBlocking(String searchTerm, boolean isFuzzy);

    /**
     * AutobeatModuleBase runs this one-term form as a fuzzy search.
     */
    QueryOperation<TypedCursor<TrackAdapter>> _searchTracksBlocking(String searchTerm);

    /**
     * Blocks until the results are ready; the base class wrappers call it from inside
     * executeBlocking.
     */
    TypedCursor<TrackAdapter> searchTracksBlocking(String searchTerm, boolean isFuzzy);

    TypedCursor<TrackAdapter> searchTracksBlocking(String searchTerm);

    /**
     * Returns an operation over Schema_v1.Track, not a TrackAdapter cursor as search does.
     */
    QueryOperationBase<Schema_v1.Track> getAllTracks();

    // --- playlists ---
    OperationBase<TrackAdapter> delete(TrackAdapter track);



    void removeTracksFromPlaylist(List<PlaylistMemberAdapter> pmas);

    void removeTrackFromPlaylist(PlaylistAdapter playlist, PlaylistMemberAdapter pma);

    // --- playlists editing --

    void renamePlaylist(PlaylistAdapter playlist, String newName);

    boolean isPlaylistEditable(PlaylistAdapter playlist);

    boolean isPlaylistRenamable(PlaylistAdapter playlist);

    void addTracksToPlaylist(PlaylistAdapter playlist, List<TrackAdapter> tracks);

    void addTrackToPlaylist(PlaylistAdapter playlist, TrackAdapter track);

    boolean canBeAdded(TrackAdapter track);

    void deletePlaylist(PlaylistAdapter playlist);

    // --- basic metadata ---
    String getName();

    /**
     * Key-value metadata; the base class reads its "module:name" entry for getName.
     */
    ModuleInfo getModuleMetadata();

    IPlayback getPlayback(MusicService service);

    OperationBase<String> resolvePermalink(TrackAdapter track);

    OperationBase<TrackAdapter> findTrackByUrl(String url);

    // --- stream url ---
    String resolveStreamUrlBlocking(TrackAdapter track);

    /**
     * AutobeatModuleBase answers false here and in isLoggedIn.
     */
    boolean canLogin();

    boolean isLoggedIn();

    void logout();
}
