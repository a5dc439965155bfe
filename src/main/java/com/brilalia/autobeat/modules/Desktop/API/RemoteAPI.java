/*
 * Talks to a desktop device's HTTP API through Retrofit and turns the JSON tracks it returns into
 * Schema_v1.Track objects. The constructor reads the device's endpoint and builds one
 * RemoteService, and every fetch method then runs a synchronous execute() on it that blocks the
 * calling thread. For the exceptions each method catches, failures are logged or printed and an
 * empty or partial list is returned instead. The same endpoint string is reused to build stream
 * URLs.
 */
package com.brilalia.autobeat.modules.Desktop.API;

import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.brilalia.autobeat.model.Schema_v1;
import com.brilalia.autobeat.model.TrackHelper;
import com.brilalia.autobeat.modules.Desktop.API.Adapter.Track;
import com.brilalia.autobeat.modules.Desktop.Converter;
import com.brilalia.autobeat.utils.Android.ez.Log;
import com.brilalia.resynclib.model.Device;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RemoteAPI {
    /**
     * Type filter value sent by getLocalTracks.
     */
    private static final String TRACK_CATEGORY_LOCAL = "local";
    /**
     * Base URL taken from the device, kept after the service is built so resolveStream can prefix
     * it.
     */
    String endpoint;
    private RemoteService remoteService;

    public RemoteService getService() {
        return remoteService;
    }

    /**
     * The service is built eagerly, so an endpoint that Retrofit rejects as a base URL, such as a
     * malformed one, makes this constructor throw.
     */
    public RemoteAPI(Device device) {
        this.endpoint = device.api_endpoint;
        Log.e("establish remote api to device %s", this.endpoint);
        this.remoteService = createService(this.endpoint);
    }

    /**
     * Uses a default OkHttpClient, and Gson turns response bodies into lists of the Adapter Track
     * type.
     */
    private RemoteService createService(String serverUrl) {
        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();

        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(serverUrl)
                .client(okHttpClient.build())
                .build();

        return retrofit.create(RemoteService.class);
    }

    /**
     * Wraps the single id in a set and reuses the batch lookup, then returns the first converted
     * track, or null when the request failed or matched nothing.
     */
    public Schema_v1.Track getTrack(String trackId) {
        Set<String> ids = new HashSet<>();
        ids.add(trackId);

        List<Schema_v1.Track> tracks = getTracks(ids);
        return (tracks != null && (!tracks.isEmpty())) ? tracks.get(0) : null;
    }

    /**
     * Only the service id part that TrackHelper.getTagAndId splits from each app-level id is sent.
     * For example, service ids 12 and 34 become the query ids=12,34, in the Set's iteration order,
     * so results need not follow any input order.
     */
    public List<Schema_v1.Track> getTracks(Set<String> trackIds) {
        // collect the service ids of the requested tracks
        List<String> serviceIds = new ArrayList<>();

        for (String trackId : trackIds) {
            TrackHelper.IdParts parts = TrackHelper.getTagAndId(trackId);
            serviceIds.add(parts.serviceId);
        }

        // An empty set joins to an empty string, which is still sent as the ids value.
        String ids = TextUtils.join(",", serviceIds);
        List<Schema_v1.Track> tracks = new ArrayList<>();

        try {
            Response<List<Track>> response = remoteService.getTracksById(ids).execute();
            List<Track> _tracks = response.body();
            // body() is null on a non-2xx response, so the body is only iterated in the success
            // branch and the error text is logged instead.
            if (!response.isSuccessful()) {
                Log.e("api error: %s", response.errorBody().string());
            } else {
                for (Track track : _tracks)
                    tracks.add(Converter.toTrack(track));
            }
        } catch (Exception e) {
            // Any exception, from parsing or from Converter.toTrack alike, is printed here, and
            // whatever tracks were converted before it are still returned.
            e.printStackTrace();
        }

        return tracks;
    }

    public List<Schema_v1.Track> getLocalTracks() {
        return getTracks(TRACK_CATEGORY_LOCAL);
    }

    /**
     * The empty filter makes getTracks(String) call the endpoint with no type parameter.
     */
    public List<Schema_v1.Track> getAllTracks() {
        return getTracks("");
    }

    /**
     * types must be non-null. An empty string calls the unfiltered endpoint, and any other value
     * is sent unchanged as the type query value, e.g. "soundcloud,youtube".
     */
    public List<Schema_v1.Track> getTracks(String types) {
        Call<List<Track>> call;

        if (types.isEmpty())
            call = remoteService.getTracks();
        else
            call = remoteService.getTracks(types);

        List<Schema_v1.Track> tracks = new ArrayList<>();

        try {
            Response<List<Track>> response = call.execute();
            List<Track> _tracks = response.body();

            if (!response.isSuccessful()) {
                Log.e("api error: %s", response.errorBody().string());
            } else {
                for (Track track : _tracks)
                    tracks.add(Converter.toTrack(track));
            }
        } catch (JsonSyntaxException e) {
            // Only JSON syntax and I/O errors are caught here, so other runtime exceptions, such
            // as ones thrown during conversion, reach the caller.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return tracks;
    }

    /**
     * Appends "/stream?tid=" and the track's source as is to the endpoint, so endpoint E and
     * source abc give E/stream?tid=abc. It returns null only when isConnected is false.
     */
    public String resolveStream(Schema_v1.Track track) {
        return !isConnected()
                ? null
                : String.format("%s/stream?tid=%s", endpoint, track.source);
    }

    /**
     * Returns true unconditionally.
     */
    public boolean isConnected() {
        return true;
    }
}
