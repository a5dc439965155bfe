/*
 * Wraps SoundcloudAPI calls and turns their Track results into TrackAdapter objects for the
 * module. URL resolution and single-track fetch come back as OperationBase objects whose network
 * call runs only in executeBlocking. Search runs synchronously and returns a cursor that maps each
 * Track through Converter. Every call reads the api field when it runs, so a setAPI swap applies
 * to later executions.
 */
package com.brilalia.autobeat.modules.Soundcloud;

import android.content.Context;

import com.brilalia.autobeat.AutobeatApp;
import com.brilalia.autobeat.OperationBase;
import com.brilalia.autobeat.generated.TrackAdapter;
import com.brilalia.autobeat.model.Schema_v1;
import com.brilalia.autobeat.modules.SDK.Constants.URI;
import com.brilalia.autobeat.modules.SDK.ILogger;
import com.brilalia.autobeat.modules.SDK.IModuleHost;
import com.brilalia.autobeat.modules.Soundcloud.API.Adapter.Track;
import com.brilalia.autobeat.modules.Soundcloud.API.SoundcloudAPI;
import com.brilalia.sqlight.Mapper.EntityCursor;
import com.brilalia.sqlight.Mapper.EntityCursorConverter;
import com.brilalia.sqlight.Mapper.ListCursor;
import com.brilalia.sqlight.Mapper.TypedCursor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class SoundcloudRepository {
    /**
     * Passed as the limit argument to searchTracks.
     */
    private static final int SEARCH_RESULT_LIMIT = 50;
    private final IModuleHost host;
    /**
     * Logger taken from the host once, at construction.
     */
    private final ILogger Log;
    private SoundcloudAPI api;

    /**
     * Called by the module when the client id changes. Operations already created pick up the new
     * API the next time they execute.
     */
    public void setAPI(SoundcloudAPI api) {
        this.api = api;
    }

    public SoundcloudRepository(IModuleHost host, SoundcloudAPI api) {
        this.host = host;
        this.api = api;
        Log = host.getLogger();
    }

    /**
     * Any exception from the call or the conversion is logged and yields null, and an unsuccessful
     * status or empty body also yields null.
     */
    public OperationBase<TrackAdapter> findTrackByUrl(final String url){
        return new OperationBase<TrackAdapter>() {
            @Override
            public TrackAdapter executeBlocking(Context ctx) {
                TrackAdapter adapter = null;
                try {
                    Call<Track> call = api.getService().resolve(url);
                    Response<Track> result = call.execute();
                    if (result.isSuccessful()) {
                        Track soundcloudTrack = result.body();
                        if (soundcloudTrack != null){
                            Schema_v1.Track track = Converter.toTrack(soundcloudTrack);
                            adapter = new TrackAdapter(track);
                        }
                    }
                } catch (Exception e) {
                    Log.e(e, "resolved exception");
                    e.printStackTrace();
                }
                return adapter;
            }
        };
    }

    /**
     * Blocks on the network. An I/O failure or unsuccessful response leaves the empty list, so a
     * cursor is still returned in those cases.
     */
    public TypedCursor<TrackAdapter> searchTracksBlocking(String query) {
        Log.e("testus make call with %s", query);

        Call<List<Track>> call = api.getService().searchTracks(query, SEARCH_RESULT_LIMIT);
        Response<List<Track>> response = null;
        try {
            response = call.execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        List<Track> tracks = new ArrayList<>();
        if (response != null && response.isSuccessful()) {
            tracks = response.body();
        } else {
            Log.e("testus no response!!!!!!!");
        }

        EntityCursor<Track> entityCursor = new ListCursor<>(tracks, Track.class);
        // Registers the cursor for change notifications on the search URI through the app's
        // content resolver.
        entityCursor.setNotificationUri(AutobeatApp.getContext().getContentResolver(), URI.SEARCH_URI);
        // Each Track row becomes a TrackAdapter over a SearchResultTrack that carries the play
        // count.
        return new EntityCursorConverter<Track, TrackAdapter>(entityCursor) {
            @Override
            public TrackAdapter convert(Track entity) {
                Schema_v1.SearchResultTrack track = Converter.toSearchTrack(entity);
                return new TrackAdapter(track);
            }
        };
    }

    public Observable<Schema_v1.Track> searchTracks(String query) {


        return Observable.create(new Observable.OnSubscribe<Schema_v1.Track>() {
            @Override
            public void call(Subscriber<? super Schema_v1.Track> subscriber) {

            }
        })
                .onBackpressureBuffer(10000L)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Parsing the service id happens outside the try, so a non-numeric id throws
     * NumberFormatException out of executeBlocking. An I/O failure or unsuccessful status returns
     * null.
     */
    protected OperationBase<Track> get(final TrackAdapter track) {
        return new OperationBase<Track>() {
            @Override
            public Track executeBlocking(Context ctx) {
                int serviceId = Integer.parseInt(track.getServiceId());
                Call<Track> call = api.getService().getTrack(serviceId);
                Response<Track> result = null;
                try {
                    result = call.execute();
                    if (result.isSuccessful()) {
                        return result.body();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }
        };
    }




}
