/*
 * Plugs Spotify into the module host. It reports its capabilities as a metadata map and hands
 * track search to a SpotifyRepository. That repository is built once in the constructor from the
 * service of a new SpotifyApi. The host reads the metadata to learn that this module needs
 * internet, login and custom playback, supports search, and can only read playlists.
 */
package com.brilalia.autobeat.modules.Spotify;

import com.brilalia.autobeat.generated.TrackAdapter;
import com.brilalia.autobeat.modules.SDK.AutobeatModuleBase;
import com.brilalia.autobeat.modules.SDK.Constants.ModuleMetadata;
import com.brilalia.autobeat.modules.SDK.IModuleHost;
import com.brilalia.autobeat.modules.SDK.ModuleInfo;
import com.brilalia.autobeat.modules.Spotify.API.SpotifyApi;
import com.brilalia.sqlight.Mapper.TypedCursor;

public class SpotifyModule extends AutobeatModuleBase {

    private final static String TAG = "ID:SPY";
    private final SpotifyRepository repository;

    @Override
    public ModuleInfo getModuleMetadata() {
        ModuleInfo metadata = new ModuleInfo();
        // Matches TAG and the tag Converter puts on each track, so search results can be traced
        // back to this module.
        metadata.put("module:identifier", "ID:SPY");
        metadata.put("module:name", "Spotify");
        metadata.put("module:service:icon", "fa_ic_cloud_spotify");
        metadata.put("module:service:image_icon", "ic_spotify");
        metadata.put("module:internet", "module:internet:required");
        metadata.put("module:caching", "module:caching:auto");
        metadata.put("module:type", "module:type:online");
        metadata.put("module:login", "module:login:required");
        metadata.put("module:search", "module:search:supported");
        metadata.put("module:playlists", "module:playlists:support:read");
        metadata.put("module:custom:playback", "module:custom:playback:required");
        metadata.put("module:banner:resource", "spotify_banner");
        metadata.put("module:metadata:quality", ModuleMetadata.VALUE_META_QUALITY_SPOTIFY);
        return metadata;
    }

    public SpotifyModule(final IModuleHost host) {
        super(host);
        SpotifyApi api = new SpotifyApi();
        // Both the host and the service are fixed here for the module's lifetime.
        this.repository = new SpotifyRepository(host, api.spotifyService);
    }

    @Override
    public TypedCursor<TrackAdapter> searchTracksBlocking(String searchTerm) {
        // Blocks the calling thread on a network request. It passes on the repository's null when
        // the search fails.
        return repository.searchTracksBlocking(searchTerm);
    }
}
