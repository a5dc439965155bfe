/*
 * Module that reports its metadata, forwards track searches to AutobeatRepository, and defines
 * three special playlists: favorites, most played and recently added. These playlists are not
 * stored; they are rebuilt on each request and recognized purely by service ID.
 * getSpecialPlaylistTracks routes each ID to a fixed query on the tracks_ext_view view. Every such
 * query goes through _getSpecialPlaylistTracks, which runs it on the shared database and wraps the
 * rows as TrackAdapter objects tied to the tracks content URI.
 */
package com.brilalia.autobeat.modules.Autobeat;

import android.content.Context;
import android.support.v4.os.CancellationSignal;

import com.brilalia.autobeat.DatabaseRetriever;
import com.brilalia.autobeat.R;
import com.brilalia.autobeat.generated.LightDB;
import com.brilalia.autobeat.generated.PlaylistAdapter;
import com.brilalia.autobeat.generated.TrackAdapter;
import com.brilalia.autobeat.model.Schema_v1;
import com.brilalia.autobeat.modules.SDK.AutobeatModuleBase;
import com.brilalia.autobeat.modules.SDK.IModuleHost;
import com.brilalia.autobeat.modules.SDK.ModuleInfo;
import com.brilalia.autobeat.utils.Android.ez.ez;
import com.brilalia.sqlight.Database;
import com.brilalia.sqlight.Mapper.EntityCursorConverter;
import com.brilalia.sqlight.Mapper.TypedCursor;
import com.brilalia.sqlight.Queries.Query;

import java.util.ArrayList;
import java.util.List;

public class AutobeatModule extends AutobeatModuleBase {
    /**
     * Used both as the module identifier and as the tag of every special playlist.
     */
    private static final String TAG = "ID:ABA";
    private final AutobeatRepository repository;

    @Override
    public ModuleInfo getModuleMetadata() {
        ModuleInfo info = new ModuleInfo();
        info.put("module:identifier", TAG);
        info.put("module:name", "Autobeat");
        info.put("module:search", "module:search:supported");
        return info;
    }

    public AutobeatModule(IModuleHost host) {
        super(host);
        this.repository = new AutobeatRepository();
    }

    @Override
    public TypedCursor<TrackAdapter> searchTracksBlocking(String query) {
        return repository.searchTracksBlocking(query, true);
    }

    @Override
    public TypedCursor<TrackAdapter> searchTracksBlocking(String query, boolean fuzzy) {
        return repository.searchTracksBlocking(query, fuzzy);
    }

    /**
     * Builds three new adapters on each call, with names looked up from string resources; callers
     * such as isSpecialPlaylist and getSpecialPlaylistCount pay that cost every time.
     */
    public List<PlaylistAdapter> getSpecialPlaylists() {
        List<PlaylistAdapter> specialPlaylists = new ArrayList<>();

        Schema_v1.Playlist playlist_favs = new Schema_v1.Playlist();
        playlist_favs.tag = TAG;
        playlist_favs.service_id = Config.PLAYLIST_ID_FAVORITES;
        playlist_favs.name = ez.getString(R.string.playlist_special_favorites);

        PlaylistAdapter favorites = new PlaylistAdapter(playlist_favs);
        specialPlaylists.add(favorites);

        Schema_v1.Playlist playlist_most = new Schema_v1.Playlist();
        playlist_most.tag = TAG;
        playlist_most.service_id = Config.PLAYLIST_ID_MOST_PLAYED;
        playlist_most.name = ez.getString(R.string.playlist_special_most_played);

        PlaylistAdapter most_played = new PlaylistAdapter(playlist_most);
        specialPlaylists.add(most_played);

        Schema_v1.Playlist recently_added = new Schema_v1.Playlist();
        recently_added.tag = TAG;
        recently_added.service_id = Config.PLAYLIST_ID_RECENTLY_ADDED;
        recently_added.name = ez.getString(R.string.playlist_special_recently_added);

        PlaylistAdapter recently_added_adapter = new PlaylistAdapter(recently_added);
        specialPlaylists.add(recently_added_adapter);

        return specialPlaylists;
    }

    public int getSpecialPlaylistCount() {
        return getSpecialPlaylists().size();
    }

    /**
     * Matches on service ID alone, so a playlist from any module whose ID equals one of the three
     * constants also counts as special.
     */
    public boolean isSpecialPlaylist(PlaylistAdapter playlist) {
        List<PlaylistAdapter> playlists = getSpecialPlaylists();
        for(PlaylistAdapter playlistAdapter: playlists) {
            if(playlistAdapter.getServiceId().equals(playlist.getServiceId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null for any service ID other than the three special ones; the cancellation signal
     * is passed through to the database query.
     */
    public TypedCursor<TrackAdapter> getSpecialPlaylistTracks(PlaylistAdapter playlist, Context ctx, CancellationSignal cs) {
        if(playlist.getServiceId().equals(Config.PLAYLIST_ID_FAVORITES)) {
            return getFavoriteTracks(ctx, cs);
        } else if(playlist.getServiceId().equals(Config.PLAYLIST_ID_MOST_PLAYED)) {
            return getMostPlayed(ctx, cs);
        } else if(playlist.getServiceId().equals(Config.PLAYLIST_ID_RECENTLY_ADDED)) {
            return getRecentlyAdded(ctx, cs);
        }
        return null;
    }

    @Override
    public boolean isPlaylistRenamable(PlaylistAdapter playlist) {
        return !isSpecialPlaylist(playlist);
    }

    /**
     * Favorites are capped at the 15 most played tracks with is_favorite = 1; any further
     * favorites are left out.
     */
    private TypedCursor<TrackAdapter> getFavoriteTracks(Context ctx, CancellationSignal cs) {
        Query query = Query.newQuery("tracks_ext_view")
                .where("is_favorite", "1")
                .orderBy("play_count", Query.ORDER_DESC)
                .setLimit(15);
        return _getSpecialPlaylistTracks(ctx, cs, query);
    }

    /**
     * Tracks never played (play_count 0) are excluded; among the rest, the top 15 by play count
     * are returned.
     */
    private TypedCursor<TrackAdapter> getMostPlayed(Context ctx, CancellationSignal cs) {
        Query query = Query.newQuery("tracks_ext_view")
                .where("play_count", Query.GREATER_OR_EQUAL, "1")
                .orderBy("play_count", Query.ORDER_DESC)
                .setLimit(15);
        return _getSpecialPlaylistTracks(ctx, cs, query);
    }

    /**
     * No filter: the newest 15 tracks by date_added, whatever their play state.
     */
    private TypedCursor<TrackAdapter> getRecentlyAdded(Context ctx, CancellationSignal cs) {
        Query query = Query.newQuery("tracks_ext_view")
                .orderBy("date_added", Query.ORDER_DESC)
                .setLimit(15);
        return _getSpecialPlaylistTracks(ctx, cs, query);
    }

    /**
     * Registering the tracks content URI lets the cursor be notified when tracks change, even
     * though it reads from tracks_ext_view; the anonymous converter wraps each row entity in a
     * TrackAdapter.
     */
    private TypedCursor<TrackAdapter> _getSpecialPlaylistTracks(Context ctx, CancellationSignal cs, Query query) {
        Database db = DatabaseRetriever.getDatabase();
        TypedCursor<Schema_v1.TrackExt> cursor = db.queryView(query, cs, Schema_v1.TrackExt.class);
        cursor.setNotificationUri(ctx.getContentResolver(), LightDB.Tracks.Contract.CONTENT_URI);
        return new EntityCursorConverter<Schema_v1.TrackExt, TrackAdapter>(cursor) {
            @Override
            public TrackAdapter convert(Schema_v1.TrackExt entity) {
                return new TrackAdapter(entity);
            }
        };
    }
}
