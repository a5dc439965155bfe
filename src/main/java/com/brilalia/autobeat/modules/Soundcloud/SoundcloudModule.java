/*
 * Plugs SoundCloud into the module host. It describes itself through a metadata map, hands search
 * and URL lookup to SoundcloudRepository, and builds stream URLs that carry a client id. The id
 * comes from local storage, else the Config constant, and is replaced when the host's remote
 * config delivers a different one. The repository shares the API object and gets the new one on
 * each change. Permalinks come from the JSON cached on the track, else from a blocking fetch.
 */
package com.brilalia.autobeat.modules.Soundcloud;

import android.content.Context;

import com.google.gson.Gson;
import com.brilalia.autobeat.AutobeatApp;
import com.brilalia.autobeat.OperationBase;
import com.brilalia.autobeat.RemoteConfig;
import com.brilalia.autobeat.generated.TrackAdapter;
import com.brilalia.autobeat.model.AutobeatStorage;
import com.brilalia.autobeat.modules.SDK.AutobeatModuleBase;
import com.brilalia.autobeat.modules.SDK.Constants.ModuleMetadata;
import com.brilalia.autobeat.modules.SDK.IModuleHost;
import com.brilalia.autobeat.modules.SDK.ModuleInfo;
import com.brilalia.autobeat.modules.Soundcloud.API.Adapter.Track;
import com.brilalia.autobeat.modules.Soundcloud.API.SoundcloudAPI;
import com.brilalia.autobeat.utils.UrlUtils;
import com.brilalia.sqlight.Mapper.TypedCursor;

public class SoundcloudModule extends AutobeatModuleBase {

    private static final String TAG = "ID:SCD";

    /**
     * Capabilities are plain string key/value pairs. The identifier is the same "ID:SCD" tag that
     * Converter writes onto each track.
     */
    @Override
    public ModuleInfo getModuleMetadata() {
        ModuleInfo metadata = new ModuleInfo();
        metadata.put("module:identifier", TAG);
        metadata.put("module:name", "SoundCloud");
        metadata.put("module:type", "module:type:online");
        metadata.put("module:storage", "module:storage:required");
        metadata.put("module:login", "module:login:supported");
        metadata.put("module:search", "module:search:supported");
        metadata.put("module:service:icon", "ic_cloud_soundcloud");
        metadata.put("module:service:image_icon", "ic_soundcloud");
        metadata.put("module:metadata:quality", ModuleMetadata.VALUE_META_QUALITY_SOUNDCLOUD);
        metadata.put("module:cast", "module:cast:supported");
        metadata.put("module:streamres", "module:streamres:required");
        metadata.put("module:domains", "soundcloud, m.soundcloud");
        return metadata;
    }


    private String SAK = Config.SOUNDCLOUD_API_KEY;
    private SoundcloudAPI api;
    private final SoundcloudRepository repository;

    public SoundcloudModule(IModuleHost host) {
        super(host);

        // A stored id takes precedence over the built-in constant.
        SAK = AutobeatStorage.getSAK();
        if (SAK == null)
            SAK = Config.SOUNDCLOUD_API_KEY;
        api = new SoundcloudAPI(SAK);
        repository = new SoundcloudRepository(host, api);

        // If the remote config carries a different id, it is persisted and a new SoundcloudAPI
        // replaces the old one in both this module and the repository.
        host.getConfig(new IModuleHost.IConfigCallback() {
            @Override
            public void onConfigAvailable(RemoteConfig config) {
                if (!SAK.equals(config.SAK)) {
                    SAK = config.SAK;
                    AutobeatStorage.setSAK(SAK);
                    api = new SoundcloudAPI(SAK);
                    repository.setAPI(api);
                }
            }
        });
    }

    /**
     * Falls back to the Config constant when SAK has become null, e.g. after a remote config whose
     * id was null.
     */
    private String getClientId(){
        return SAK != null ? SAK : Config.SOUNDCLOUD_API_KEY;
    }

    @Override
    public TypedCursor<TrackAdapter> searchTracksBlocking(String searchTerm) {
        return repository.searchTracksBlocking(searchTerm);
    }

    @Override
    public OperationBase<TrackAdapter> findTrackByUrl(String url) {
        return repository.findTrackByUrl(url);
    }

    /**
     * An absolute source gets the current client id: an existing client_id parameter is replaced,
     * otherwise "?client_id=…" is appended. Any other source is treated as a track id, e.g. "123"
     * gives "<endpoint>tracks/123/stream?client_id=<id>". The endpoint can be overridden with the
     * autobeat.soundcloud.api system property.
     */
    @Override
    public String resolveStreamUrlBlocking(TrackAdapter track) {
        String stream_url = track.getSource();
        if (stream_url.startsWith("http")) {
            stream_url = stream_url.contains("client_id") ? UrlUtils.replaceParameter(stream_url, "client_id", getClientId()) : stream_url + String.format("?client_id=%s", getClientId());
        } else {
            stream_url = String.format("%stracks/%s/stream?client_id=%s", System.getProperty("autobeat.soundcloud.api", SoundcloudAPI.SOUNDCLOUD_API_ENDPOINT), stream_url, getClientId());
        }
        return stream_url;
    }

    /**
     * The returned operation does nothing until executeBlocking runs. It prefers the track's
     * stored JSON and goes to the network only when that JSON is missing or fails to parse.
     */
    @Override
    public OperationBase<String> resolvePermalink(final TrackAdapter track) {
        return new OperationBase<String>() {
            @Override
            public String executeBlocking(Context ctx) {
                Track t = null;
                final String json = track.getJson();
                if (json != null && !json.isEmpty()) {
                    try {
                        Gson g = new Gson();
                        t = g.fromJson(json, Track.class);
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }

                // The network fallback passes the current activity as context, and a failed fetch
                // yields a null permalink.
                if (t == null)
                    t = repository.get(track).executeBlocking(AutobeatApp.getCurrentActivity());
               return t != null ? t.permalink_url : null;
            }
        };
    }

}
